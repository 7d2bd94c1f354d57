/*
 * Turns a firmware image into framed hex strings for a block-by-block update. readHexFile parses
 * HEX records into an image filled with 0xFF and stamps the signature bytes. calcBlockCrcs
 * produces chained per-block CRCs; compareHexStrings and diffFlags match two such lists and flag
 * the blocks that differ, and buildRanges turns those flags into OtaConfig.blockList and
 * chunkList. buildRangeFrame, buildHeaderFrame and buildDataFrame encode commands, each through
 * wrapFrame for CRC, escaping and the 0F/04 markers, and unescapeHexText reverses the escaping.
 * Sizes, counters and lists live in static OtaConfig fields, so the ranges must be built before
 * frames are made from them.
 */
package com.elvenia.axentbathbleconnect.ota;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.util.LogUtil;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.control.HexUtils;

import config.OtaConfig;

import java.util.Arrays;

/**
 * 中断续传
 */
public class OtaManager {
    public final byte typeNormal =0;
    public final byte typeBlock =1;
    public final byte typeEnd =2;
    public final byte typeSpecial =4;

    public MyApplication app = null;
    public Context context;
    /**
     * Size of the buffer readHexFile fills. It is 0x20000 unless the two-argument constructor sets
     * it.
     */
    public int flashSize = 0x20000;

    public OtaManager(Context context,int flashSize) {
        this.flashSize = flashSize;
        this.context = context;
        // context must be an Activity, or the cast fails here.
        this.app = (MyApplication) ((Activity)context).getApplication();
    }

    public static Context getContext(OtaManager manager) {
        return manager.context;
    }

    /**
     * Splits upLen blocks starting at startAddr into groups of blockGroupSize. For each group it
     * adds to blockList an OtaRange built from the group's last byte address and its block count.
     * With blockSize 256, group size 4, start 0 and 10 blocks this gives (1023,4), (2047,4) and
     * then the remainder (2559,2).
     */
    public void splitBlockRanges(int startAddr, int upLen) {
        int tUpLen = OtaConfig.blockGroupSize; // 每组区块数
        int leftLen = upLen - tUpLen;

        // leftLen stays one group behind upLen. When upLen is an exact multiple, the last full
        // group is therefore added by the tail branch rather than by the loop.
        while (leftLen > 0) {
            OtaRange p = new OtaRange(
                    OtaConfig.blockSize * tUpLen - 1 + startAddr, tUpLen);
            OtaConfig.blockList.add(p);
            upLen = upLen - tUpLen;
            leftLen = leftLen - tUpLen;
            startAddr = startAddr + OtaConfig.blockSize * tUpLen;
        }

        if (upLen > 0) {
            OtaRange p = new OtaRange(OtaConfig.blockSize
                    * upLen - 1 + startAddr, upLen);
            OtaConfig.blockList.add(p);
        }
    }

    /**
     * 划分移动端数据包的大小
     */
    public void splitChunkRanges(int startAddr, int upLen) {
        // Uses the same grouping as the block split, but each OtaRange holds the group's start
        // address and moves on by packetSize per unit, chunkGroupSize units per group. With
        // packetSize 20, group size 3 and 7 units from 0 this gives (0,3), (60,3) and (120,1).
        int tUpLen =OtaConfig. chunkGroupSize; // 任务按固定包数进行分割 移动端限制
        int leftLen = upLen - tUpLen;
        while (leftLen > 0) {
            upLen = upLen - tUpLen;
            leftLen = leftLen - tUpLen;
            OtaRange lp = new OtaRange(startAddr, tUpLen);
            OtaConfig.chunkList.add(lp);
            startAddr = startAddr + OtaConfig.packetSize * tUpLen;
        }
        if (upLen > 0) {
            OtaRange lp = new OtaRange(startAddr, upLen);
            OtaConfig.chunkList.add(lp);
        }
    }

    /**
     * 块校验
     */
    public String calcBlockCrcs(byte[] src, int startAddr) {
        LogUtil.logDebug("xx", "calBlockCRCs startAddr="+ startAddr);

        // A frame covers blocksPerFrame blocks, cut back so it stops at the image end minus the
        // reserved area. E.g. 16 blocks of 256 starting at 0x1E800, with 0x1F000 usable bytes, are
        // cut to 8.
        int len =OtaConfig. blocksPerFrame;
        if (startAddr + len * OtaConfig.blockSize >= OtaConfig.imageSize- OtaConfig.reservedSize) {
            len = (OtaConfig.imageSize - OtaConfig.reservedSize - startAddr)/OtaConfig.blockSize;
        }
        // Two CRC bytes per block.
        len = len * 2;
        byte[] data = new byte[len];

        int cnt = 0;
        int prev = 0;
        while (cnt < len) {
            byte[] ss = Arrays.copyOfRange(src, startAddr,
                    startAddr + OtaConfig.blockSize);
            // Each block's CRC is seeded with the previous block's CRC, starting from seed 0. A
            // change in one block therefore alters every later value in the frame.
            byte[] crcBytes = Crc16Util.crc16Bytes(ss, prev);
            // Rebuilds the low-byte-first pair into the int seed for the next block.
            prev = (crcBytes[0] & 0xff) + ((crcBytes[1] & 0xff) << 8);

            data[cnt] = (byte) crcBytes[0];
            data[cnt + 1] = (byte) crcBytes[1];
            startAddr += OtaConfig.blockSize;
            cnt += 2;
        }
        return HexUtils.bytesToHex(data);
    }

    /**
     * 对比两段十六进制数据
     */
    public byte[] compareHexStrings(String sourceStr, String targetStr) {
        // 解析hex 获得16进制数组
        byte[] sourceBytes = HexUtils.hexToBytes(sourceStr);
        byte[] targetBytes = HexUtils.hexToBytes(targetStr);
        return diffFlags(sourceBytes, targetBytes);
    }

    /**
     * 每两个字节对比一次，不同则标记为1
     */
    public byte[] diffFlags(byte[] sourceBytes, byte[] targetBytes) {
        // If the lengths differ, every pair is flagged as changed, with one flag for each two
        // source bytes.
        if (sourceBytes.length != targetBytes.length) {
            byte[] flags = new byte[sourceBytes.length / 2];
            for (int i = 0; i < flags.length; i++) {
                flags[i] = 0x01;
            }
            return flags;
        }

        // One flag per two-byte CRC, and an odd trailing byte is ignored. Source 12 34 56 78
        // against 12 34 56 79 gives {0, 1}.
        byte[] flags = new byte[sourceBytes.length / 2];
        for (int j = 0; j < flags.length; j++) {
            if (sourceBytes[2 * j] == targetBytes[2 * j]
                    && sourceBytes[2 * j + 1] == targetBytes[2 * j + 1]) {
                flags[j] = 0x00;
            } else {
                flags[j] = 0x01;
            }
        }
        return flags;
    }

    /**
     * 转义帧内容中的 05/04/0F
     */
    public String escapeHexText(String frameHex) {
        // Byte-stuffs the hex text: payload bytes 05, 04 and 0F become 0505, 0504 and 050F, so
        // unprefixed 0F and 04 appear only as the frame markers. Matches first become placeholder
        // pairs. Byte-aligned matches (even index) take the first character and come back stuffed;
        // matches straddling two bytes (odd index) take the second and come back unchanged.
        // Expansion runs only after all three passes, so the 05 digits added by stuffing are never
        // escaped again. E.g. 0105 becomes 01&& and then 010505, while 1050 becomes 1%%0 and
        // returns to 1050.
        String rep;
        rep = escapeToken(frameHex, "05", '&', '%');
        rep = escapeToken(rep, "04", '#', '@');
        rep = escapeToken(rep, "0F", '*', '!');

        rep = rep.replace("&&", "0505"); // 05
        rep = rep.replace("%%", "05"); // 05
        rep = rep.replace("##", "0504"); // 04
        rep = rep.replace("@@", "04"); // 04
        rep = rep.replace("**", "050F");
        rep = rep.replace("!!", "0F");
        return rep;
    }

    /**
     * 区块范围帧
     */
    public String buildRangeFrame(OtaRange range) {
        // Range frame layout: type 03, three address bytes low first, 00, then the low 8 bits of
        // the block count.
        byte typewz = 0x03;
        int len = range.getLength();
        int offset = range.getOffset();// 起始地址
        byte[] cmd = ByteArrayUtil.concat(new byte[] { typewz },
                toAddressBytes(offset),
                new byte[] { 0x00, (byte) len });
        String s = wrapFrame(cmd);
        return s;
    }

    /**
     * 头部
     */
    public String buildHeaderFrame() {
        byte[] cmd = new byte[] { typeEnd, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00 };
        // Offset of frame frameIndex = frameIndex × blocksPerFrame × blockSize. E.g. 3 × 16 × 256
        // = 0x3000, whose address bytes are 00 30 00.
        int offset = OtaConfig.frameIndex * OtaConfig.blocksPerFrame
                * OtaConfig.blockSize;
        // Returns null once the offset passes the usable image end. An offset exactly at the end
        // still yields a frame, with block count 0.
        if (offset > (OtaConfig.imageSize - OtaConfig.reservedSize))
            return null;

        byte[] addrBytes = toAddressBytes(offset);
        cmd[1] = addrBytes[0];
        cmd[2] = addrBytes[1];
        cmd[3] = addrBytes[2];

        int len = OtaConfig.blocksPerFrame;// 每帧块数
        if (offset + len * OtaConfig.blockSize > (OtaConfig.imageSize - OtaConfig.reservedSize)) {
            len = (OtaConfig.imageSize - OtaConfig.reservedSize - offset)/ OtaConfig.blockSize;
        }
        // Block count as low byte then high byte; cmd[4] and cmd[7] stay 0.
        cmd[5] = (byte) (len & 0xFF);
        cmd[6] = (byte) ((len >> 8) & 0xff);

        String s = wrapFrame(cmd);
        return s;
    }

    /**
     * 添加CRC、转义并加上起止位
     */
    public final String wrapFrame(byte[] cmd) {

        // The CRC uses seed 0 over the unescaped command. Escaping runs before the markers are
        // added, so the leading 0F and trailing 04 are never stuffed.
        byte[] chunkData = Crc16Util.appendCrc(cmd);// 添加尾
        String chunkHex = HexUtils.bytesToHex(chunkData);

        chunkHex = escapeHexText(chunkHex);

        chunkHex = "0F" + chunkHex + "04";// 起始位 结束位
        return chunkHex;
    }

    /**
     * 根据差异标记生成需要发送的区块和数据包范围
     */
    public void buildRanges(byte[] flags) {
        // Both lists are rebuilt from scratch. Block 0 always comes first and the last block
        // before the reserved area always comes last, whatever the flags say.
        OtaConfig.chunkList.clear();
        OtaConfig.blockList.clear();
        splitChunkRanges(0, 1);
        splitBlockRanges(0, 1);
        int j = 0;

        // Each run of consecutive 1 flags becomes one block split and one chunk split starting at
        // blockSize × j. For flags {1,1,0,1}, the run 0..1 adds blocks (0, 2 blocks) and a chunk
        // split from blockSize with 1 unit. The lone 1 at the last index adds no range of its own.
        while (j < flags.length) {
            if (flags[j] != 0x01) {
                j++;
                continue;
            }

            int base = OtaConfig.blockSize * j;

            int lastJ = j;

            int len = 1;
            j = j + 1;
            boolean found = false;
            while (j < flags.length) {
                if (flags[j] == 0x01) {
                    len++;
                    // A run that reaches the last flag is split here at its full length.
                    if (j == flags.length - 1) {
                        found = true;
                        splitBlockRanges(base, len);
                        splitChunkRanges(base, len);
                        lastJ = j;
                        j++;
                        break;
                    }
                    j++;
                } else {
                    found = true;
                    splitBlockRanges(base, len);
                    // lastJ is 0 only when this run began at block 0. Block 0's chunk was already
                    // added at the start, so the chunk split begins one block later with one
                    // fewer.
                    if (lastJ == 0) {
                        splitChunkRanges(base + OtaConfig.blockSize, len - 1);
                    } else {
                        splitChunkRanges(base, len);
                    }
                    break;
                }
            }

            // found stays false only when a 1 sits on the last index and the inner loop never ran;
            // stepping past it ends the scan.
            if (!found) {
                j = lastJ + 1;
            }
        }
        splitBlockRanges(OtaConfig.imageSize- OtaConfig.reservedSize-
                OtaConfig.blockSize, 1);
        splitChunkRanges(OtaConfig.imageSize- OtaConfig.reservedSize-
                OtaConfig.blockSize, 1);
    }

    /**
     * 解析hex固件文件到镜像缓冲区
     */
    public byte[] readHexFile(String filePath){
        // The image starts as 0xFF everywhere, so any address no record writes keeps that value.
        byte[] dataBuf = new byte[flashSize];
        for (int i = 0; i < flashSize; i++) {
            dataBuf[i] = (byte)0xFF;
        }
        TextFileReader source = new TextFileReader(filePath);
       // Each line holds hex digits after its leading ':': byte count, 16-bit address, record type
       // and data, in the Intel HEX layout.
       String s =  source.readNextLine().substring(1);
       byte[] data1 = HexUtils.hexToBytes(s);
       int extLinAddr = 0;        //不连续地址
       int len = data1[0];
       boolean bEnd = false,bSpecial = false;
       while(true) {
           // Parsing stops at a record of three bytes or fewer, an end record (type 01), an
           // address beyond flashSize, or the end of the file.
           if (data1.length <= 3) break;
           if (data1[3] == 0x01) {
               break;
           }

           len = data1[0];
           // Full address = record address + (extLinAddr << 16). E.g. an extended value of 0x0001
           // and a record address of 0x2000 give 0x12000.
           int offsetAddr = (data1[1] & 0xFF) << 8 | (data1[2] & 0xFF);
           int offset = extLinAddr << 16;
           offsetAddr += offset;

           //超出镜像大小
           if (offsetAddr > flashSize) {
               break;
           } else {
               switch ((int) data1[3]) {
                   case 0://data
                       // The first data record after a special extended record is never written
                       // into the image. If its second data byte is 0x20, its data bytes are kept
                       // as hex in OtaConfig.specialDataHex. Only that one record is set aside,
                       // because bSpecial is cleared here.
                       if (bSpecial) {
                           // 特殊扩展地址后的数据记录不写入镜像
                           if (data1[5] == 0x20) {
                               OtaConfig.specialDataHex = HexUtils.bytesToHex(Arrays.copyOfRange(data1,4,data1[0]+4));
                           }
                           bSpecial = false;
                       } else if (len > 0 && 4 + len <= data1.length
                               && offsetAddr + len <= flashSize) {
                           // Bytes are written only when the count is positive, the record holds
                           // that many data bytes and they fit in the image. The count is a signed
                           // byte, so a value above 0x7F reads as negative and the record is
                           // skipped.
                           int pos = 0;
                           for (int j = 4; j < 4 + len; j++) {
                               dataBuf[offsetAddr + pos] = data1[j];
                               pos++;
                           }
                       }
                       break;
                   case 1://结束
                       bEnd = true;
                       break;
                   case 2:
                   case 4:
                       // Record types 02 and 04 both set the upper 16 address bits. The values
                       // 0x0020 and 0x0030 are the exception: they mark the next data record as
                       // special and leave extLinAddr unchanged.
                       if ((data1[4] == 0x00) && ((data1[5] == 0x20) || (data1[5] == 0x30)))
                       {
                           bSpecial = true;
                       } else {
                           extLinAddr = ((data1[4] & 0x00FF) << 8) | (data1[5] & 0x00FF);
                       }
                       break;
               }

               if (bEnd) break;
           }

           len = data1[0];

           String s1 = source.readNextLine();
           if(s1 !=null){
               data1 = HexUtils.hexToBytes(s1.substring(1));
           } else {
               break;
           }
       }

        // Bytes 0..3 of the image are copied to the last four bytes before the reserved area, then
        // replaced by the first four bytes of OtaConfig.signHex. E.g. with imageSize 0x20000 and
        // reservedSize 0x1000 they move to 0x1EFFC..0x1EFFF. The copy must come first, or the
        // signature bytes would be copied instead.
        int startAddr = OtaConfig.imageSize - OtaConfig.reservedSize-4;
        for (int i = 0; i < 4; i++) {
            dataBuf[startAddr + i] = dataBuf[i];                               //用第一个数据覆盖
        }
        byte[] sign = HexUtils.hexToBytes(OtaConfig.signHex);                          //增加签名
        for (int i = 0; i < 4; i++) {
            dataBuf[i] = sign[i];
        }

        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast is posted to the UI thread, so readHexFile can be called from a worker
                // thread.
                Toast toast = Toast.makeText(getContext(OtaManager.this),
                        R.string.firmware_loaded, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
        return dataBuf;
   }

    /**
     * 数据帧
     */
    public String buildDataFrame(byte[] versionData, OtaRange range) {
        // Data frame layout: type 04, three address bytes, 00, the low 8 bits of the count, then
        // length × packetSize image bytes copied from the range offset. E.g. length 3 with
        // packetSize 20 carries 60 bytes. A range that runs past versionData throws
        // ArrayIndexOutOfBoundsException.
        byte typewz = typeSpecial;

        int length = range.getLength();
        int offset = range.getOffset();// 偏差

        byte[] blockAddrBytes = toAddressBytes(offset);

        int chunkSize = length * OtaConfig.packetSize;
        byte[] chunkBytes = new byte[chunkSize];
        for (int i = 0; i < chunkSize; i++) {
            chunkBytes[i] = versionData[range.getOffset() + i];
        }

        byte[] chunkData = ByteArrayUtil.concat(new byte[] { typewz }, blockAddrBytes,
                new byte[] { 0x00, (byte) length }, chunkBytes);
        String chunkHex = wrapFrame(chunkData);
        return chunkHex;
    }

    public byte[] toAddressBytes(int offset) {
        byte[] addrBytes = new byte[3];
        for (int i = 0; i < addrBytes.length; i++) {
            // Three bytes, low first: 0x012345 gives {0x45, 0x23, 0x01}, and bits above 24 are
            // dropped.
            addrBytes[2 - i] = (byte) (offset >>> (8 * (2 - i)));
        }
        return addrBytes;
    }

    /**
     * 按位置奇偶把匹配的字节串替换为占位字符
     */
    public final String escapeToken(String source, String pattern, char replaceStart, char replaceEnd) {
        // Both characters of each match become a non-hex placeholder, so that spot is never found
        // again and the loop always ends. indexOf searches from the start each time.
        StringBuffer sb = new StringBuffer(source);
        int pos = sb.indexOf(pattern);

        while (pos != -1) {
            if (pos % 2 == 0) {
                sb.setCharAt(pos, replaceStart);
                sb.setCharAt(pos + 1, replaceStart);
            } else {
                sb.setCharAt(pos, replaceEnd);
                sb.setCharAt(pos + 1, replaceEnd);
            }
            pos = sb.indexOf(pattern);
        }
        return sb.toString();
    }

    /**
     * Reverses escapeHexText. Byte-aligned 0505, 0504 and 050F become 05, 04 and 0F, while matches
     * at odd positions straddle two bytes and are put back unchanged. E.g. 010505 becomes 01&& and
     * then 0105.
     */
    public String unescapeHexText(String source) {
        String rep;
        rep = replaceTokens(source, "0505", "&&", "%%");
        rep = replaceTokens(rep, "0504", "##", "@@");
        rep = replaceTokens(rep, "050F", "**", "!!");

        rep = rep.replace("&&", "05");
        rep = rep.replace("%%", "0505");
        rep = rep.replace("##", "04");
        rep = rep.replace("@@", "0504");
        rep = rep.replace("**", "0F");
        rep = rep.replace("!!", "050F");

        return rep;
    }

    public final String replaceTokens(String source, String search, String start, String end) {
        StringBuffer sb = new StringBuffer(source);
        int pos = sb.indexOf(search);
        while (pos != -1) {
            if (pos % 2 == 0) {
                // A 4-character match shrinks to a 2-character placeholder, so the parity of later
                // positions stays the same.
                sb.replace(pos, pos + search.length(), start);
            } else {
                sb.replace(pos, pos + search.length(), end);
            }
            pos = sb.indexOf(search);
        }
        return sb.toString();
    }

    public abstract static class InstanceHolder {
        /**
         * Built on the first getInstance call through the holder class, using the no-argument
         * constructor. Its context and app stay null and flashSize keeps 0x20000, so methods that
         * use context, such as readHexFile, need an instance made with the two-argument
         * constructor.
         */
        public static final OtaManager INSTANCE = new OtaManager();
    }

    public OtaManager() {
    }

    // 提供全局访问点
    public static OtaManager getInstance() {
        return OtaManager.InstanceHolder.INSTANCE;
    }
}
