/*
 * Mutable holder for a chip name, flash, write-block, erase-block and bootloader sizes, and a
 * bootloader reset address kept as a string. It has only the implicit constructor, so sizes read 0
 * and strings null until set.
 */
package com.elvenia.axentbathbleconnect.data;

public class DeviceInfo {
    private String picDeviceName;
    private int flashSize;
    private int writeBlockSize;
    private int eraseBlockSize;
    /**
     * Held as text, so a caller that needs the address as a number must parse it using the radix
     * its text is written in.
     */
    private String bootloaderResetAddr;
    private int bootloaderSize;

    public String getBootloaderResetAddr() {
        return bootloaderResetAddr;
    }

    /**
     * No setter relates the sizes to each other, so values are stored as given, with nothing
     * checking bootloaderSize against flashSize.
     */
    public int getBootloaderSize() {
        return bootloaderSize;
    }

    public int getEraseBlockSize() {
        return eraseBlockSize;
    }

    public int getFlashSize() {
        return flashSize;
    }

    public int getWriteBlockSize() {
        return writeBlockSize;
    }

    public String getPicDeviceName() {
        return picDeviceName;
    }

    public void setBootloaderResetAddr(String bootloaderResetAddr) {
        this.bootloaderResetAddr = bootloaderResetAddr;
    }

    public void setBootloaderSize(int bootloaderSize) {
        this.bootloaderSize = bootloaderSize;
    }

    public void setEraseBlockSize(int eraseBlockSize) {
        this.eraseBlockSize = eraseBlockSize;
    }

    public void setFlashSize(int flashSize) {
        this.flashSize = flashSize;
    }

    public void setPicDeviceName(String picDeviceName) {
        this.picDeviceName = picDeviceName;
    }

    public void setWriteBlockSize(int writeBlockSize) {
        this.writeBlockSize = writeBlockSize;
    }
}
