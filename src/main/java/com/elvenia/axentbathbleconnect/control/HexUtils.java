/*
 * Converts between byte arrays and uppercase hex text, and pulls readable ASCII fields out of hex
 * dumps; every method is static and keeps no state.
 */
package com.elvenia.axentbathbleconnect.control;

import java.util.Arrays;

// Static hex/byte helpers.
public abstract class HexUtils {
  /**
   * Returns the digit's value 0 to 15 for 0-9 and uppercase A-F; any other character yields -1.
   */
  public static byte hexDigitValue(char hexChar) {
    return (byte) "0123456789ABCDEF".indexOf(hexChar);
  }
  /**
   * Reads two characters per byte, high nibble first; an odd final character is ignored. Example:
   * "1a2B" becomes {0x1A, 0x2B}.
   */
  public static byte[] hexToBytes(String hexString) {
    String hex = hexString.toUpperCase();
    int byteLen = hex.length() / 2;
    byte[] byteArray = new byte[byteLen];
    char[] hexChars = hex.toCharArray();

    for (int i = 0; i < byteLen; ++i) {
      int pos = i * 2;
      int high = hexDigitValue(hexChars[pos]) << 4;
      byteArray[i] = (byte) (high | hexDigitValue(hexChars[pos + 1]));
    }

    return byteArray;
  }

  /**
   * Example: startChar 4 and byteCount 3 read characters 4 to 9. A slice made only of 00 pairs
   * gives an empty result; otherwise decoding stops at the first disallowed byte.
   */
  public static String extractAsciiField(String hexDump, int startChar, int byteCount) {
    byte[] blank = new byte[byteCount];
    Arrays.fill(blank, (byte) 0);

    // The start is a character index into the hex dump, so byte n starts at 2n.
    String hexSlice = hexDump.substring(startChar, startChar + byteCount * 2);
    return hexSlice.equals(bytesToHex(blank)) ? "" : decodeHexAsAscii(hexSlice);
  }

  /**
   * Each byte becomes exactly two uppercase digits, e.g. {0x0A, 0xFF} gives "0AFF"; masking with
   * 255 keeps negative bytes from sign-extending.
   */
  public static final String bytesToHex(byte[] data) {
    StringBuffer hexBuffer = new StringBuffer(data.length);

    for (int i = 0; i < data.length; ++i) {
      String upper = Integer.toHexString(data[i] & 255);
      if (upper.length() < 2) {
        hexBuffer.append(0);
      }
      hexBuffer.append(upper.toUpperCase());
    }

  return hexBuffer.toString();
  }

  /**
   * Same digits with a space after every byte, the last included: {0x0A, 0xFF} gives "0A FF ".
   */
  public static final String bytesToHexSpaced(byte[] data) {
    StringBuffer hexBuffer = new StringBuffer(data.length);

    for (int i = 0; i < data.length; ++i) {
      String upper = Integer.toHexString(data[i] & 255);
      if (upper.length() < 2) {
        hexBuffer.append(0);
      }
      hexBuffer.append(upper.toUpperCase());
      hexBuffer.append(" ");
    }

    return hexBuffer.toString();
  }

  /**
   * Adds "--" after every fifth byte, including after the last when the length is a multiple of
   * five.
   */
  public static final String bytesToHexWithSeparators(byte[] data) {
    StringBuffer hexBuffer = new StringBuffer(data.length);

    int counter = 0;
    for (int i = 0; i < data.length; ++i) {
      String upper = Integer.toHexString(data[i] & 255);
      if (upper.length() < 2) {
        hexBuffer.append(0);
      }

      hexBuffer.append(upper.toUpperCase());
      ++counter;
      if (counter == 5) {
        hexBuffer.append("--");
        counter = 0;
      }
    }

    return hexBuffer.toString();
  }

  public static String byteToHex(byte b) {
    StringBuffer sb = new StringBuffer();
    String s = Integer.toHexString(b & 255);
    if (s.length() < 2) {
      sb.append(0);
    }

    sb.append(s.toUpperCase());
    return sb.toString();
  }

  // Decodes hex pairs as ASCII until a character outside [0-9A-Za-z-*_] is met
  private static String decodeHexAsAscii(String hexPayload) {
    StringBuilder asciiText = new StringBuilder();

    int cursor;
    // Stopping at length-1 skips an odd final character. Example: "41422D00" gives "AB-", since
    // 0x00 is outside the set.
    for(cursor = 0; cursor < hexPayload.length() - 1; cursor += 2) {
      String hexByte = hexPayload.substring(cursor, cursor + 2);
      int val = Integer.parseInt(hexByte, 16);
      boolean inDigits  = val >= 48 && val <= 57;
      boolean inUpper   = val >= 65 && val <= 90;
      boolean inLower   = val >= 97 && val <= 122;
      boolean special   = val == 45 || val == 42 || val == 95;
      if (!inDigits
          && !inUpper
          && !inLower
          && !special) {
        break;
      }

      asciiText.append((char) val);
    }

    return asciiText.toString();
  }
}
