/*
 * Static front over one ResourceReader that hands out images, raw bytes, streams and media type
 * codes by id, plus a helper that swaps a PNG's PLTE palette bytes in place. swapChunkData calls
 * findChunkLength, which walks the chunk headers and leaves the PLTE data position in the static
 * chunkOffset; the swap reads that field straight after. Concurrent palette swaps would therefore
 * overwrite each other's position.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class ImageLoader

{
	private ImageLoader()
	{
	}

	public static Image createImage(byte data[], int offset, int length)
	{
		touch();
		Image image = Image.createImage(data, offset, length);
		touch();
		return image;
	}

	public static Image getImage(int id)
	{
		return loadImage(id, null);
	}

	public static Image loadImage(int id, byte palette[])
	{
		return loader.loadImage(id, palette);
	}

	// swaps the bytes of palette with the PLTE chunk data of the PNG in png
	public static void swapChunkData(byte png[], int offset, byte palette[])
	{
		if(palette != null)
		{
			DataInputStream stream = wrapStream(png, offset, png.length - offset);
			try
			{
				// On success chunkOffset is relative to offset; e.g. 8 signature bytes + 8 IHDR
				// header + 13 IHDR data + 4 CRC + 8 PLTE header gives 41.
				if(findChunkLength(stream) != -1)
				{
					int k = 0;
					offset += chunkOffset;
					// Each byte is exchanged, so afterwards palette holds the PNG's former bytes
					// and a second call with the same array restores the original image.
					do
					{
						if(k >= palette.length)
							break;
						byte swapped = png[offset];
						png[offset++] = palette[k];
						palette[k++] = swapped;
					} while(true);
				}
			}
			catch(Exception exception)
			{
			}
		}
	}

	// walks the PNG chunks looking for PLTE; returns its length or -1 once IEND is reached
	private static int findChunkLength(DataInputStream stream)
		throws IOException
	{
		// Skips the 8-byte PNG signature before the first chunk header.
		stream.skipBytes(8);
		chunkOffset = 8;
		int length;
		int type;
		do
		{
			length = stream.readInt();
			type = stream.readInt();
			chunkOffset += 8;
			if(0x504C5445 == type)
				return length;
			if(0x49454E44 == type)
				break;
			// Skips the chunk data plus its 4-byte CRC to reach the next length/type pair.
			stream.skipBytes(length + 4);
			chunkOffset += length + 4;
		} while(true);
		return -1;
	}

	public static byte[] loadBytes(int id)
	{
		return loader.loadBytes(id);
	}

	public static DataInputStream openStream(int id)
	{
		DataInputStream stream = loader.openStream(id);
		// Marks the start so a caller can reset() back to the beginning when the stream supports
		// it.
		if(stream.markSupported())
			stream.mark(0);
		return stream;
	}

	public static byte mediaTypeCode(int id)
	{
		return loader.mediaTypeCode(id);
	}

	public static void releaseResources()
	{
		loader.releaseResources();
	}

	public static DataInputStream wrapStream(byte data[], int offset, int length)
	{
		return new DataInputStream(new ByteArrayInputStream(data, offset, length));
	}

	public static void touch()
	{
	}

	private static final ResourceReader loader = new ResourceReader();
	private static int chunkOffset;

}
