import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class ImageLoader

{
	private ImageLoader()
	{
	}

	public static Image createImage(byte abyte0[], int i, int j)
	{
		touch();
		Image image = Image.createImage(abyte0, i, j);
		touch();
		return image;
	}

	public static Image getImage(int i)
	{
		return loadImage(i, null);
	}

	public static Image loadImage(int i, byte abyte0[])
	{
		Object obj = null;
		return loader.loadImage(i, abyte0);
	}

	// swaps the bytes of abyte1 with the PLTE chunk data of the PNG in abyte0
	public static void swapChunkData(byte abyte0[], int i, byte abyte1[])
	{
		if(abyte1 != null)
		{
			DataInputStream datainputstream = wrapStream(abyte0, i, abyte0.length - i);
			try
			{
				if(findChunkLength(datainputstream) != -1)
				{
					int k = 0;
					i += chunkOffset;
					do
					{
						if(k >= abyte1.length)
							break;
						byte byte0 = abyte0[i];
						abyte0[i++] = abyte1[k];
						abyte1[k++] = byte0;
					} while(true);
				}
			}
			catch(Exception exception)
			{
			}
		}
	}

	// walks the PNG chunks looking for PLTE; returns its length or -1 once IEND is reached
	private static int findChunkLength(DataInputStream datainputstream)
		throws IOException
	{
		datainputstream.skipBytes(8);
		chunkOffset = 8;
		int i;
		int j;
		do
		{
			i = datainputstream.readInt();
			j = datainputstream.readInt();
			chunkOffset += 8;
			if(0x504C5445 == j)
				return i;
			if(0x49454E44 == j)
				break;
			datainputstream.skipBytes(i + 4);
			chunkOffset += i + 4;
		} while(true);
		return -1;
	}

	public static byte[] loadBytes(int i)
	{
		return loader.loadBytes(i);
	}

	public static DataInputStream openStream(int i)
	{
		DataInputStream datainputstream = loader.openStream(i);
		if(datainputstream.markSupported())
			datainputstream.mark(0);
		return datainputstream;
	}

	public static byte readByte(int i)
	{
		return loader.readByte(i);
	}

	public static void releaseResources()
	{
		loader.releaseResources();
	}

	public static DataInputStream wrapStream(byte abyte0[], int i, int j)
	{
		return new DataInputStream(new ByteArrayInputStream(abyte0, i, j));
	}

	public static void touch()
	{
	}

	private static final ResourceReader loader = new ResourceReader();
	private static int chunkOffset;

}
