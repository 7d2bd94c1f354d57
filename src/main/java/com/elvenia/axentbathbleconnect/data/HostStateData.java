package com.elvenia.axentbathbleconnect.data;

/**
 * Status snapshot reported by the device. The int fields hold the single- or two-byte values
 * listed beside them, and the hardState bytes pack the bit flags described in the comments.
 */
public class HostStateData {
    private int hostState = 0;//产品状态                    1Byte     0-- 正常状态，
                                       //1 开盖状态,
                                       //2 洗屁股状态,
                                       //3 洗妇洗状态
                                       //4 舒缓状态,
                                       //5 烘干状态
                                       //6翻转状态
                                       //7烘干等待状态
                                       //8 度事闻香状态
                                       //9除臭状态
                                       //10清洁保养状态
                                       //11全自动浴缸模式
                                       //12浴缸等待
                                       //13放水暂停状态
                                       //14排水暂停状态
                                       //15恒温暂停状态
                                       //16精准温控状态
    private int softVersion = 0;//软件版本    记录软件版本号    2Bytes
    private int inheatModuleStatus = 0;//变频模块加热工作状态    1Byte      0 关闭状态  1 正常工作状态
    private int seatModuleStatus = 0;//座圈模块工作状态    1Byte      0 打开状态  1 中间状态   2 关闭状态
    private int dryingModuleStatus = 0;//吹干模块工作状态    1Byte      0 正常状态   1 中间状态   2 关闭状态
    private int flipModuleStatus = 0;//滑轨水平移动装置工作状态    1Byte      0 正常状态   1 中间状态   2 关闭状态
    private int seatedStatus = 0;//人体是否靠近状态    1Byte      0 正常状态   1 中间状态    2 关闭状态
    private int coverStatus = 0;//坐便器盖子当前状态    1Byte      0 正常状态   1 中间状态    2 关闭状态
    private int seatStatus = 0;//坐便器座圈当前状态    1Byte      0 正常状态   1 中间状态    2 关闭状态
    //BYTE2：
    private byte hardState1 = 0x00;
    //BIT0_2 清洗液/清洗剂状态清洗液指示(bit2)清洗剂传感问题指示(bit3)
    //BIT3_7 精油（清洁力）状态精油指示(bit7)
    //BYTE3：
    private byte hardState2 = 0x00;
    //BIT0_3 厕纸警告状态走纸机有纸(bit0)检测到纸张状态(bit1)店内模式(bit2)
    //BIT4_7 流水线模式炸弹提醒状态制动撞块故障提醒(bit7)
    //BYTE4：
    private byte hardState3 = 0x00;
    //BIT0_3 上部校准状态
   // BIT4_7 下部校准状态
   // BYTE5：
    private byte hardState4 = 0x00;
//    BIT0_3 上坐圈进出水检测状态异常提醒(bit0)0 正常状态  1 异常状态
//    上坐圈泄露水检测状态异常提醒(bit1)0 正常状态  1 异常状态
   // BIT4_7 上坐圈活塞上下流程检测传感器状态异常提醒(bit7)0 正常状态  1 异常状态
   // BYTE6：
    private byte hardState5 = 0x00;
//    BIT0_3 下坐圈进出水检测状态异常提醒(bit0)0 正常状态  1 异常状态
//    下坐圈泄露水检测状态异常提醒(bit1)0 正常状态  1 异常状态
    //BIT4_7 下坐圈活塞
    public int getCoverStatus() {
        return coverStatus;
    }

    public int getDryingModuleStatus() {
        return dryingModuleStatus;
    }

    public int getFlipModuleStatus() {
        return flipModuleStatus;
    }
    /**
     * Returns a signed Java byte, so flags in bit 7 make it negative. Mask with 0xFF before
     * shifting or comparing; for example, 0x80 reads as -128.
     */
    public byte getHardState1() {
        return hardState1;
    }

    public byte getHardState2() {
        return hardState2;
    }

    public byte getHardState3() {
        return hardState3;
    }

    public byte getHardState4() {
        return hardState4;
    }

    public byte getHardState5() {
        return hardState5;
    }

    public int getHostState() {
        return hostState;
    }

    public int getInheatModuleStatus() {
        return inheatModuleStatus;
    }

    public int getSeatModuleStatus() {
        return seatModuleStatus;
    }

    public int getSeatStatus() {
        return seatStatus;
    }

    public int getSeatedStatus() {
        return seatedStatus;
    }

    public int getSoftVersion() {
        return softVersion;
    }

    public void setCoverStatus(int coverStatus) {
        this.coverStatus = coverStatus;
    }

    public void setDryingModuleStatus(int dryingModuleStatus) {
        this.dryingModuleStatus = dryingModuleStatus;
    }

    public void setFlipModuleStatus(int flipModuleStatus) {
        this.flipModuleStatus = flipModuleStatus;
    }

    public void setHardState1(byte hardState1) {
        this.hardState1 = hardState1;
    }

    public void setHardState2(byte hardState2) {
        this.hardState2 = hardState2;
    }

    public void setHardState3(byte hardState3) {
        this.hardState3 = hardState3;
    }

    public void setHardState4(byte hardState4) {
        this.hardState4 = hardState4;
    }

    public void setHardState5(byte hardState5) {
        this.hardState5 = hardState5;
    }

    public void setHostState(int hostState) {
        this.hostState = hostState;
    }

    public void setInheatModuleStatus(int inheatModuleStatus) {
        this.inheatModuleStatus = inheatModuleStatus;
    }

    public void setSeatModuleStatus(int seatModuleStatus) {
        this.seatModuleStatus = seatModuleStatus;
    }

    public void setSeatStatus(int seatStatus) {
        this.seatStatus = seatStatus;
    }

    public void setSeatedStatus(int seatedStatus) {
        this.seatedStatus = seatedStatus;
    }

    public void setSoftVersion(int softVersion) {
        this.softVersion = softVersion;
    }
}
