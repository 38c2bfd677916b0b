package com.telvolia.mcsappframework.f;

import android.util.Base64;

import com.telvolia.mcsappframework.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtil {

    /** Unpacks Base64 text of gzip data (it starts with "H4sI") to the UTF-8 text it holds. */
    public static String decompress(String base64) throws IOException {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileUtil.copyStream(in, out);
        in.close();
        return out.toString("UTF-8");
    }
}
