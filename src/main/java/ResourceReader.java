import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

// Reads the game's resources from the MIDlet JAR: resource <id> is the file /res/<id>,
// and /res/types has a line "<id> <code>" for each sound, its media type code.
public class ResourceReader
{
	public Image loadImage(int id, byte[] palette)
	{
		byte[] data = loadBytes(id);
		ImageLoader.swapChunkData(data, 0, palette);
		return ImageLoader.createImage(data, 0, data.length);
	}

	public byte[] loadBytes(int id)
	{
		return readAll(openStream(id));
	}

	public DataInputStream openStream(int id)
	{
		return new DataInputStream(getClass().getResourceAsStream("/res/" + id));
	}

	public byte mediaTypeCode(int id)
	{
		// The leading newline lets the first line match the same "\n<id> " pattern as every other
		// line. The trailing space stops id 1 from matching the line for 12.
		String types = "\n" + new String(readAll(getClass().getResourceAsStream("/res/types")));
		int start = types.indexOf("\n" + id + " ");
		if (start < 0)
			return 0;
		start = types.indexOf(' ', start);
		int end = types.indexOf('\n', start);
		// The last line may have no newline, so the value then runs to the end; trim drops a '\r'
		// or spaces before it is parsed.
		return (byte) Integer.parseInt(types.substring(start, end < 0 ? types.length() : end).trim());
	}

	// nothing is kept between calls
	public void releaseResources()
	{
	}

	private static byte[] readAll(InputStream in)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			for (int b; (b = in.read()) != -1;)
				out.write(b);
			in.close();
		}
		catch (IOException e)
		{
			System.out.println("Exception in reading a resource " + e);
		}
		// If a read fails, the bytes read before the failure are still returned.
		return out.toByteArray();
	}
}
