// Stand-in for Huawei Scan Kit's HmsScanBase (not served by any registry): the code types a scan
// can be limited to, as bit flags.
package com.huawei.hms.ml.scan;

public class HmsScanBase {

    public static final int QRCODE_SCAN_TYPE = 1;

    public static final int DATAMATRIX_SCAN_TYPE = 1 << 1;
}
