// Stand-in for the file host the app downloads works from (their urls), which can't be had: HTTP/1.1 GET and
// HEAD over a plain socket on 127.0.0.1, with byte ranges ("Range: bytes=a-b" answered 206 with
// Content-Range), each file's bytes from AppServer's state. It is not AppServer's HttpServer because that one
// names its headers in its own case ("Content-length"), and the app's download library reads them by their
// exact names.
package appserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AppServerFiles {

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    /** The port of the first file host of this process (see AppServer's port). */
    private static int port;

    /** A path (without the leading "/") to the file's bytes, or null for none. */
    private final Function<String, byte[]> files;
    private ServerSocket socket;

    AppServerFiles(Function<String, byte[]> files) {
        this.files = files;
    }

    /** This host's address, as the works' urls name it. */
    static String address() {
        return "http://127.0.0.1:" + port + "/";
    }

    void start() throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        port = socket.getLocalPort();
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client), "file host").start();
                } catch (IOException e) {
                    return; // closed
                }
            }
        }, "file host");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** One request, answered, then the connection is closed. */
    private void serve(Socket client) {
        try (Socket c = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = String.valueOf(in.readLine()).split(" ");
            String range = null;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.regionMatches(true, 0, "Range:", 0, 6)) range = line.substring(6).trim();
            }
            byte[] file = request.length > 1 ? files.apply(request[1].replaceFirst("^/+", "").replaceFirst("\\?.*", "")) : null;
            String head;
            byte[] body = new byte[0];
            if (file == null) {
                head = "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n";
            } else {
                Matcher m = range == null ? null : RANGE.matcher(range);
                if (m != null && m.matches() && Long.parseLong(m.group(1)) < file.length) {
                    int from = Integer.parseInt(m.group(1));
                    int to = m.group(2).isEmpty() ? file.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), file.length - 1);
                    body = Arrays.copyOfRange(file, from, to + 1);
                    head = "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + file.length + "\r\n";
                } else {
                    body = file;
                    head = "HTTP/1.1 200 OK\r\n";
                }
                head += "Content-Type: audio/mpeg\r\nAccept-Ranges: bytes\r\nContent-Length: " + body.length + "\r\n";
            }
            OutputStream out = c.getOutputStream();
            out.write((head + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (!"HEAD".equals(request[0])) out.write(body);
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }
}
