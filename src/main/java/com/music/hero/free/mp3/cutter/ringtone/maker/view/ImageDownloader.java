/*
 * Fetches a URL over HttpURLConnection and returns the whole body as bytes, or null on a malformed
 * URL or any I/O error.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class ImageDownloader {

    /**
     * Synchronized on the class, so only one download runs at a time across threads; the finally
     * block closes the stream and drops the connection on every path.
     */
    public static synchronized byte[] download(String url) {
       
    	InputStream in = null;
        HttpURLConnection connection = null;
        URL imageUrl = null;
        
        try {
            imageUrl = new URL(url);
        } catch (MalformedURLException ex) {
            return null;
        }
        
        try {
        	
            connection = (HttpURLConnection) imageUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            
            in = connection.getInputStream();
            int length = connection.getContentLength();
            // With a known length the array is sized exactly and filled in chunks of at most 512
            // bytes: for 1300 bytes the reads ask for 512, 512 and 276. A length of 0 returns an
            // empty array, which AdManager treats as no image.
            if (length >= 0) {
            	byte[] data = new byte[length];
                byte[] temp = new byte[512];
                
                int readLen = 0;
                int destPos = 0;
                
                while (destPos < length
                        && (readLen = in.read(temp, 0, Math.min(temp.length, length - destPos))) > 0) {
                    System.arraycopy(temp, 0, data, destPos, readLen);
                    destPos += readLen;
                }
                
               return data;
            }
            // No length given, as with a chunked reply: read to the end.
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] temp = new byte[512];
            int readLen;
            // read returns -1 at end of stream, which ends the loop.
            while ((readLen = in.read(temp)) > 0) {
                data.write(temp, 0, readLen);
            }
            return data.toByteArray();

        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
