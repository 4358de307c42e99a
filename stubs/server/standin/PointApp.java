/*
 * The setting that points the app at the stand-in server on this machine: the app's HTTP client
 * (commons-httpclient) connects every "http" address that names the app's default host
 * (www.server.example) or 127.0.0.1 to the stand-in's port, and the list server is the stand-in.
 * The app's code keeps its hosts; only this setting, made by the start and the tests, changes.
 * Requests the app makes with HttpURLConnection to its default host or to the outside weather
 * service (api.map.baidu.com) go to the stand-in too, which serves them as an HTTP proxy would.
 */
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;

import com.welnolia.easydriver.consts.ServerConfig;

public class PointApp implements ProtocolSocketFactory {
	private final int port;

	private PointApp(int port) {
		this.port = port;
	}

	/** Points the app's list server and default hosts at the stand-in listening on 127.0.0.1:port. */
	public static void at(int port) {
		Protocol.registerProtocol("http", new Protocol("http", (ProtocolSocketFactory) new PointApp(port), 80));
		ServerConfig.resetServers();
		ServerConfig.fourthHost = "127.0.0.1";
		ServerConfig.fourthPort = String.valueOf(port);
		ServerConfig.apkDownloadUrl = "http://127.0.0.1:" + port + "/androidserver/download/easydriver.apk";
		final Proxy standIn = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port));
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				boolean toStandIn = "api.map.baidu.com".equals(uri.getHost()) || "www.server.example".equals(uri.getHost());
				return Collections.singletonList(toStandIn ? standIn : Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
	}

	private Socket connect(String host, int port, int timeout) throws IOException {
		Socket socket = new Socket();
		boolean local = "www.server.example".equals(host) || "127.0.0.1".equals(host) || "localhost".equals(host);
		if (!local) {
			throw new IOException("only this machine is reachable: " + host);
		}
		socket.connect(new InetSocketAddress("127.0.0.1", this.port), timeout);
		return socket;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return connect(host, port, 10000);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
		return connect(host, port, 10000);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort, HttpConnectionParams params)
			throws IOException {
		return connect(host, port, params.getConnectionTimeout());
	}
}
