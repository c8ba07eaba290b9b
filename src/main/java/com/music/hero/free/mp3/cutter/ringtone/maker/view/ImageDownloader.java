package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class ImageDownloader {

    public static synchronized byte[] download(String url) {
       
    	InputStream in = null;
        URL imageUrl = null;
        
        try {
            imageUrl = new URL(url);
        } catch (MalformedURLException ex) {
            return null;
        }
        
        try {
        	
            HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            
            in = connection.getInputStream();
            int length = connection.getContentLength();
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
            

        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
