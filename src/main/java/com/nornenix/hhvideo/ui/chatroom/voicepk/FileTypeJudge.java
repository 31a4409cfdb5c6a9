/*
 * Detects a file's type from its leading bytes. It reads up to the first 28 bytes and turns them
 * into a hex string. It returns the first FileTypeTest.FileType, in declaration order, whose
 * getHeader() value is a prefix of that string.
 */
package com.nornenix.hhvideo.ui.chatroom.voicepk;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

final class FileTypeJudge {

    private FileTypeJudge() {
    }

    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if ((data != null) && (data.length > 0)) {
            for (int i = 0; i < data.length; i++) {
                // Masking with 0xFF makes the byte unsigned, and one-digit results get a leading
                // zero. For example, byte 0x0A gives "a", which becomes "0a", so each byte always
                // takes two characters.
                int v = data[i] & 0xFF;
                String hv = Integer.toHexString(v);
                if (hv.length() < 2) {
                    sb.append(0);
                }
                sb.append(hv);
            }
            return sb.toString();
        }
        return null;
    }

    private static String readFileHeader(String filePath) throws IOException {
        byte[] header = new byte[28];
        InputStream is = null;
        try {
            is = new FileInputStream(filePath);
            // A single read may fill fewer than 28 bytes. Any slots it does not fill stay 0 and
            // show up as "00" in the hex string.
            is.read(header, 0, 28);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        }
        return toHex(header);
    }

    public static FileTypeTest.FileType getFileType(String filePath) throws IOException {
        String fileHead = readFileHeader(filePath);
        if (fileHead == null || fileHead.length() == 0) {
            return null;
        }

        // Integer.toHexString returns lowercase, so the hex string is uppercased before it is
        // compared with the headers.
        fileHead = fileHead.toUpperCase();
        FileTypeTest.FileType[] allFileType = FileTypeTest.FileType.values();
        for (FileTypeTest.FileType type : allFileType) {
            if (fileHead.startsWith(type.getHeader())) {
                return type;
            }
        }

        return null;
    }
}
