/*
 * Reads server settings from an XML document, either a file on disk or a bundled app asset, into a
 * list of ConfigBean objects with one entry per server element. Both readers walk the
 * XmlPullParser event stream: the start-document event creates the list, a server start tag
 * creates a fresh bean, each known child tag fills one field from its trimmed text, and the server
 * end tag appends that bean. The Context is used only by readXml to open assets. readInputStream
 * is a separate helper that drains a stream into a byte array.
 */
package com.torvora.app.sjkh.xml.config;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ConfigXmlHandle {

    private Context context;

    public ConfigXmlHandle(Context context) {
        this.context = context;
    }

    /**
     * Reads until read() reports end of stream and returns every byte seen; an empty stream yields
     * a zero-length array.
     */
    public byte[] readInputStream(InputStream inputStream) throws IOException {
        byte[] buffer;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // The read chunk size comes from available() at call time, with a minimum of one byte.
        byte[] b = new byte[Math.max(inputStream.available(), 1)];
        int len = -1;
        // Only the first len bytes of each chunk are written, because the final read may fill the
        // array partly; with a 4-byte chunk and 10 bytes of input it writes 4, 4, then 2.
        while ((len = inputStream.read(b)) != -1) {
            bout.write(b, 0, len);
        }
        bout.flush();
        buffer = bout.toByteArray();
        bout.close();
        // The caller's stream is closed here, so it cannot be read again after this call.
        inputStream.close();
        return buffer;
    }

    /**
     * Returns null if the file cannot be opened or parsing fails before the document start is
     * seen; a later failure returns the servers completed up to that point.
     */
    public List<ConfigBean> readLocalXml(File f) {
        List<ConfigBean> confs = null;
        ConfigBean config = null;
        try {
            FileInputStream inputStream = new FileInputStream(f);
            XmlPullParser xparser = XmlPullParserFactory.newInstance().newPullParser();
            xparser.setInput(inputStream, "UTF-8");
            // Right after setInput the event is START_DOCUMENT, so the list exists before any tag
            // is handled.
            int eventType = xparser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for text and document events, which the literal-first equals
                // checks tolerate.
                String tagName = xparser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        confs = new ArrayList<ConfigBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("server".equals(tagName)) {
                            config = new ConfigBean();
                        }
                        if ("crh_app_name".equals(tagName)) {
                            // nextText consumes the element's text and leaves the parser on its
                            // end tag, so the next() at the loop bottom steps past it rather than
                            // re-reading this field.
                            config.setCrh_app_name(xparser.nextText().trim());
                        } else if ("crh_app_type".equals(tagName)) {
                            String temp = xparser.nextText().trim();
                            // A blank value such as "<crh_app_type> </crh_app_type>" trims to ""
                            // and becomes 0; text that is not a whole number makes Integer.valueOf
                            // throw, ending the parse through the catch below.
                            if (temp == null || "".equals(temp))
                                temp = "0";
                            config.setCrh_app_type(Integer.valueOf(temp));
                        } else if ("crh_server_domain".equals(tagName)) {
                            config.setCrh_server_domain(xparser.nextText().trim());
                        } else if ("crh_server_url".equals(tagName)) {
                            config.setCrh_server_url(xparser.nextText().trim());
                        } else if ("crh_upload_url".equals(tagName)) {
                            config.setCrh_upload_url(xparser.nextText().trim());
                        } else if ("crh_cookie_path".equals(tagName)) {
                            config.setCrh_cookie_path(xparser.nextText().trim());
                        } else if ("crh_video_server_ip".equals(tagName)) {
                            config.setCrh_video_server_ip(xparser.nextText().trim());
                        } else if ("crh_video_server_port".equals(tagName)) {
                            String temp = xparser.nextText().trim();
                            // A blank port falls back to 8906.
                            if (temp == null || "".equals(temp))
                                temp = "8906";
                            config.setCrh_video_server_port(Integer.valueOf(temp));
                        } else if ("crh_exit_tip_msg".equals(tagName)) {
                            String temp = xparser.nextText().trim();
                            // A blank exit prompt is replaced by the built-in prompt text.
                            if (TextUtils.isEmpty(temp))
                                temp = "尊敬的用户,您是否退出此功能?";
                            config.setCrh_exit_tip_msg(temp);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if ("server".equals(xparser.getName())) {
                            // Appends the bean created at the matching server start tag; since
                            // each server start creates a new bean, entries do not share field
                            // values.
                            confs.add(config);
                        }
                        break;
                }
                eventType = xparser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return confs;
    }

    /**
     * Same parsing as readLocalXml, but sfile names a path inside the app's assets, opened through
     * the stored Context.
     */
    public List<ConfigBean> readXml(String sfile) {
        List<ConfigBean> confs = null;
        ConfigBean config = null;
        try {
            // Needs a non-null Context; a missing asset throws IOException, caught below, leaving
            // the result null.
            InputStream inputStream = context.getAssets().open(sfile);
            XmlPullParser xparser = XmlPullParserFactory.newInstance().newPullParser();
            xparser.setInput(inputStream, "UTF-8");
            int eventType = xparser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagName = xparser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        confs = new ArrayList<ConfigBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("server".equals(tagName)) {
                            config = new ConfigBean();
                        }
                        if ("crh_app_name".equals(tagName)) {
                            config.setCrh_app_name(xparser.nextText().trim());
                        } else if ("crh_app_type".equals(tagName)) {
                            String temp = xparser.nextText().trim();
                            if (temp == null || "".equals(temp))
                                temp = "0";
                            config.setCrh_app_type(Integer.valueOf(temp));
                        } else if ("crh_server_domain".equals(tagName)) {
                            config.setCrh_server_domain(xparser.nextText().trim());
                        } else if ("crh_server_url".equals(tagName)) {
                            config.setCrh_server_url(xparser.nextText().trim());
                        } else if ("crh_upload_url".equals(tagName)) {
                            config.setCrh_upload_url(xparser.nextText().trim());
                        } else if ("crh_cookie_path".equals(tagName)) {
                            config.setCrh_cookie_path(xparser.nextText().trim());
                        } else if ("crh_video_server_ip".equals(tagName)) {
                            config.setCrh_video_server_ip(xparser.nextText().trim());
                        } else if ("crh_video_server_port".equals(tagName)) {
                            String temp = xparser.nextText().trim();
                            if (temp == null || "".equals(temp))
                                temp = "8906";
                            config.setCrh_video_server_port(Integer.valueOf(temp));
                        } else if ("crh_exit_tip_msg".equals(tagName)) {
                            String temp = xparser.nextText().trim();
                            if (TextUtils.isEmpty(temp))
                                temp = "尊敬的用户,您是否退出此功能?";
                            config.setCrh_exit_tip_msg(temp);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if ("server".equals(xparser.getName())) {
                            confs.add(config);
                        }
                        break;
                }
                eventType = xparser.next();
            }
        } catch (Exception e) {
            // Errors are only logged, so an asset read failure and an empty configuration both
            // reach the caller without an exception.
            e.printStackTrace();
        }
        return confs;
    }
}
