/*
 * Stands in for the game's own network server, which is not part of this project. On a loopback
 * port it answers what the SocketSend events, their tasks and the NetProtocols send, framed as they
 * frame it (an int length, plain or masked by Encode, then the command short): the time from its
 * clock, files from its own folder (download) and, for a protocol, the values earlier
 * requests sent under the same variables.
 */
package gameserver;

import cn.zenvivik.net.NetCmd;
import cn.zenvivik.net.NetProtocol;
import cn.zenvivik.net.struct.BaseNetItem;
import cn.zenvivik.net.struct.VarNetItem;
import cn.zenvivik.util.Encode;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Random;
import java.util.zip.CRC32;

public class GameServer implements Runnable {
	private final File dir;
	private final NetProtocol[] protocols;
	/** Values the protocols sent, by variable: "v", "s" (switch) or "t" (text) and the id. */
	private final Hashtable<String, Object> values = new Hashtable<String, Object>();
	private ServerSocket server;

	public GameServer(File dir, NetProtocol[] protocols) {
		this.dir = dir;
		this.protocols = protocols;
	}

	/**
	 * Listens on 127.0.0.1. Port 0 takes a free one above 32767, where server ports often are.
	 */
	public int start(int port) throws IOException {
		Random random = new Random();
		while (server == null) {
			try {
				server = new ServerSocket(port != 0 ? port : 32768 + random.nextInt(12000), 50, InetAddress.getLoopbackAddress());
			} catch (BindException e) {
				if (port != 0)
					throw e;
			}
		}
		Thread thread = new Thread(this, "GameServer");
		thread.setDaemon(true);
		thread.start();
		return server.getLocalPort();
	}

	public void close() throws IOException {
		server.close();
	}

	public void run() {
		try {
			while (true) {
				final Socket socket = server.accept();
				Thread thread = new Thread(new Runnable() {
					public void run() {
						serve(socket);
					}
				});
				thread.setDaemon(true);
				thread.start();
			}
		} catch (IOException e) {
			// closed
		}
	}

	/**
	 * One reply per request, framed as the request was. A file request's fields tell its length,
	 * so an int ahead of it that equals that length is a plain frame, else a masked one.
	 */
	void serve(Socket socket) {
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			OutputStream out = socket.getOutputStream();
			while (true) {
				int head;
				try {
					head = in.readInt();
				} catch (EOFException e) {
					break;
				}
				Writer body = new Writer();
				short cmd = in.readShort();
				body.writeShort(cmd);
				if (cmd >= 100) {
					copy(in, body, Encode.decodeLenth(head) - 2);
				} else if (cmd == NetCmd.File_download) {
					copy(in, body, 1);
					copyCounted(in, body, 2);
					copy(in, body, 4);
				}
				boolean encoded = head != body.getPosition();
				byte[] reply = answer(new Reader(body.getArray()), encoded);
				if (encoded)
					Writer.writeEncodeArray(out, reply);
				else
					Writer.writeArray(out, reply);
				out.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	private static void copy(DataInputStream in, Writer body, int n) throws IOException {
		byte[] b = new byte[n];
		in.readFully(b);
		body.write(b);
	}

	/** An int count, then count * size bytes. */
	private static void copyCounted(DataInputStream in, Writer body, int size) throws IOException {
		int count = in.readInt();
		body.writeInt(count);
		copy(in, body, count * size);
	}

	byte[] answer(Reader r, boolean encoded) throws IOException {
		Writer w = new Writer();
		short cmd = r.readShort();
		w.writeShort(cmd);
		switch (cmd) {
		case NetCmd.ServerTime: {
			long time = System.currentTimeMillis();
			w.writeInt((int) (time >>> 32));
			w.writeInt((int) time);
			break;
		}
		case NetCmd.File_download: {
			byte resType = r.readByte();
			String name = r.readUnicode();
			int known = r.readInt();
			byte[] data = load(name);
			w.writeByte(resType);
			if (!encoded) {
				w.writeArray(data);
				break;
			}
			// 0: the file follows; 1: the asker's copy has the same CRC32; -1: no such file
			byte kind = (byte) (data == null ? -1 : crc(data) == known ? 1 : 0);
			w.writeByte(kind);
			w.writeUnicode(name);
			if (kind == 0) {
				w.writeInt(crc(data));
				w.writeArray(data);
			}
			break;
		}
		default:
			NetProtocol p = protocols[cmd - 100];
			for (int i = 0; i < p.send.length; i++)
				values.put(key(p.send[i]), read(p.send[i], r));
			for (int i = 0; i < p.receive.length; i++)
				write(p.receive[i], values.get(key(p.receive[i])), w);
			break;
		}
		return w.getArray();
	}

	private File file(String name) {
		return new File(dir, new File(name).getName());
	}

	private byte[] load(String name) throws IOException {
		File f = file(name);
		return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
	}

	private static int crc(byte[] data) {
		if (data == null)
			return -1;
		CRC32 crc = new CRC32();
		crc.update(data);
		return (int) crc.getValue();
	}

	private static String key(BaseNetItem item) {
		String kind = item.getType() == BaseNetItem.BoolType ? "s" : item.getType() == BaseNetItem.StringType ? "t" : "v";
		return kind + ((VarNetItem) item).varId;
	}

	/** As the items write their values: text as writeUnicode. */
	private static Object read(BaseNetItem item, Reader r) {
		switch (item.getType()) {
		case BaseNetItem.IntType:
			return r.readInt();
		case BaseNetItem.ShortType:
			return r.readShort();
		case BaseNetItem.ByteType:
			return r.readByte();
		case BaseNetItem.BoolType:
			return r.readBoolean();
		case BaseNetItem.StringType:
			return r.readUnicode();
		default:
			return r.readFloat();
		}
	}

	/** As the items read them back: text as readString. A value never sent is 0, false or "". */
	private static void write(BaseNetItem item, Object value, Writer w) {
		Number n = value instanceof Number ? (Number) value : 0;
		switch (item.getType()) {
		case BaseNetItem.IntType:
			w.writeInt(n.intValue());
			break;
		case BaseNetItem.ShortType:
			w.writeShort(n.intValue());
			break;
		case BaseNetItem.ByteType:
			w.writeByte(n.intValue());
			break;
		case BaseNetItem.BoolType:
			w.writeBoolean(Boolean.TRUE.equals(value));
			break;
		case BaseNetItem.StringType:
			w.writeString(value == null ? "" : (String) value);
			break;
		default:
			w.writeFloat(n.floatValue());
			break;
		}
	}
}
