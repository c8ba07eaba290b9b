package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class AudioFile extends AudioSource {
    protected AudioFile() {
    }


    public interface FormatHandler {
        String[] getExtensions(); // Extensions that this format handler can open

        AudioFile createInstance(); // Returns an instance for this format
    }


    /**
     * The different file formats that are supported.
     */
    private static FormatHandler[] formats = {
            Mp3File.getFactory(),
            WavFile.getFactory(),
            OggFile.getFactory(),
            GenericAudioFile.getFactory()
    };

    /**
     * A list of the supported file extensions.
     */
    private static ArrayList<String> extensions = new ArrayList<String>();

    /**
     * A map to get the format handler from a file extension.
     */
    private static HashMap<String, FormatHandler> formatsByExtension = new HashMap<String, FormatHandler>();


    /**
     * Initialize data structures
     */
    static {
        // Create the list of supported extensions
        for (FormatHandler fmt : formats) {
            for (String ext : fmt.getExtensions()) {
                extensions.add(ext);
                formatsByExtension.put(ext, fmt);
            }
        }
    }


    protected ProgressListener listener = null;
    protected File file = null;

    /**
     * Opens the given file with the format handler registered for its extension.
     * Returns null when the extension is missing or not supported.
     *
     * @param filename the filename of the file to open
     */

    public static AudioFile openFile(String filename) throws IOException {
        File inputFile = new File(filename);
        if (!inputFile.exists()) {
            throw new FileNotFoundException(filename);
        }

        String[] components = inputFile.getName().toLowerCase().split("\\.");

        if (components.length < 2) {
            return null;
        }

        FormatHandler fmt = formatsByExtension.get(components[components.length - 1]);

        if (fmt == null) {
            return null;
        }

        AudioFile retVal = fmt.createInstance();
        retVal.listener = null;
        retVal.setFile(inputFile);

        return retVal;
    }

    // Scales a value in seconds into a frame number
    private static int scaleToFrame(double elapsedTime, int sampleRate, int samplesPerFrame) 
    {
    	return (int) ( (elapsedTime * sampleRate) / samplesPerFrame + 0.5);
	}     
        
    public static void cutAndSave(AudioFile soundFile, double start, double end,
			String dir, String name) throws IOException
	{          
        int originalSampleRate = soundFile.getSampleRate();
        int samplesPerFrame = soundFile.getSamplesPerFrame();

    	soundFile.saveSegment(dir, name,
	    		                     scaleToFrame(start, originalSampleRate, samplesPerFrame),
		                             scaleToFrame(end, originalSampleRate, samplesPerFrame));	
	}

    /**
     * Sets the file backing this object.
     *
     * @param file the file to associate with this object
     */
    public void setFile(File file) throws IOException {
        this.file = file;
    }

    public void saveSegment(String dir, String name, int startFrame, int endFrame) throws IOException {
    }

    @Override
    public int getChannelCount() {
        return 0;
    }

    @Override
    public int getFrameCount() {
        return 0;
    }

    @Override
    public int getSampleRate() {
        return 0;
    }

    @Override
    public int[] getSampleRates() {
        return null;
    }
}
