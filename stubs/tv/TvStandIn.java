package tv;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valvotro.ctv.crypto.CipherKt;
import com.valvotro.ctv.crypto.CryptData;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/**
 * Stand-in for the TV app that a phone pairs with (a TV on the phone's network, showing its pairing
 * screen): it listens on a socket of this machine, shows its pair link
 * {@code ent://pair?socket=HOST:PORT:NAME} as the QR code on its screen, encrypted with the app's own
 * ctv cipher ({@code {"data":...}}), and reads the message the phone sends ({@code KEY={"data":...}}),
 * which it decrypts and hands to {@code received} as {@code KEY=VALUE}. NAME is the TV's name in two
 * words or more (e.g. "Living Room").
 */
public final class TvStandIn implements Closeable {

    private final Context context;
    private final String name;
    private final ServerSocket socket;

    public TvStandIn(Context context, String name, Consumer<String> received) throws IOException {
        this.context = context;
        this.name = name;
        socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final Thread listener = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket phone = socket.accept()) {
                    final String line = new BufferedReader(new InputStreamReader(phone.getInputStream(), StandardCharsets.UTF_8)).readLine();
                    if (line != null) {
                        received.accept(read(line));
                    }
                } catch (IOException closed) {
                    // the TV was switched off
                }
            }
        }, "tv " + name);
        listener.setDaemon(true);
        listener.start();
    }

    /** The message as the TV reads it: KEY=VALUE, VALUE decrypted. */
    private String read(String line) {
        final int eq = line.indexOf('=');
        try {
            return line.substring(0, eq + 1) + CryptData.Companion.fromEncryptedJson(context, line.substring(eq + 1)).getData();
        } catch (RuntimeException notEncrypted) {
            return line;
        }
    }

    /** The pair link: the TV's socket and its name (two parts, each URL-encoded). */
    public String pairLink() {
        final String[] words = name.split(" ", 2);
        return "ent://pair?socket=" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort() + ":"
            + URLEncoder.encode(words[0], StandardCharsets.UTF_8) + ":" + URLEncoder.encode(words[1], StandardCharsets.UTF_8);
    }

    /** The QR code the TV shows: its pair link, encrypted. */
    public BitMatrix qrCode() {
        try {
            return new QRCodeWriter().encode(new CryptData(CipherKt.encrypt(pairLink(), context)).toJsonString(), BarcodeFormat.QR_CODE, 120, 120);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Switches the TV off: nothing listens on its socket any more. */
    @Override
    public void close() throws IOException {
        socket.close();
    }
}
