/*
 * A plain stand-in for the account server (a sign-in service): accounts and codes in memory.
 * Replies {"state":N}: 0 done, 1 already registered, 2 wrong code, 3 no such account.
 * Prints each request and each code it makes, in place of the SMS or mail.
 * java stubs/AccountServer.java [port] [appkey] [secret]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AccountServer implements HttpHandler {
	public final HttpServer server;
	public final Map<String, String> passwords = new ConcurrentHashMap<>();
	public final Map<String, String> codes = new ConcurrentHashMap<>();
	private final String appkey;
	private final String secret;
	private final Random random = new Random();

	public AccountServer(int port, String appkey, String secret) throws IOException {
		this.appkey = appkey;
		this.secret = secret;
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", this);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		new AccountServer(port, args.length > 1 ? args[1] : "demo_appkey", args.length > 2 ? args[2] : "demo_secret");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try (exchange) {
			reply(exchange);
		}
	}

	private void reply(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> fields = fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		if (fields.containsKey("data")) {
			if (!appkey.equals(fields.get("appkey"))) {
				exchange.sendResponseHeaders(403, -1);
				return;
			}
			fields = fields(decrypt(fields.get("data")));
		}
		System.out.println(path + " " + fields);
		String name = String.valueOf(fields.getOrDefault("acc", fields.get("account"))).split("@")[0];
		boolean registered = passwords.containsKey(name);
		int state = switch (path) {
		case "valid_acc_new" -> registered ? 1 : 0;
		case "req_reg_val_code", "3rd_reg" -> registered ? 1 : newCode(name);
		case "active/sms" -> setPassword(name, fields.get("code"), fields.get("pwd"));
		case "pwd_lost_2" -> registered ? newCode(name) : 3;
		case "pwd_new_2" -> setPassword(name, fields.get("val"), fields.get("new_pwd"));
		default -> -1;
		};
		if (state < 0) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		byte[] reply = ("{\"state\":" + state + "}").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, reply.length);
		exchange.getResponseBody().write(reply);
	}

	private int newCode(String name) {
		String code = String.format("%04d", random.nextInt(10000));
		codes.put(name, code);
		System.out.println("code for " + name + ": " + code);
		return 0;
	}

	private int setPassword(String name, String code, String password) {
		if (!codes.remove(name, code)) {
			return 2;
		}
		passwords.put(name, password);
		return 0;
	}

	private static Map<String, String> fields(String body) {
		Map<String, String> fields = new TreeMap<>();
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return fields;
	}

	private String decrypt(String hex) throws IOException {
		try {
			Cipher cipher = Cipher.getInstance("RC4");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "RC4"));
			return new String(cipher.doFinal(HexFormat.of().parseHex(hex)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
}
