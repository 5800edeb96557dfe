// Stand-in for the capture server ("CaptureServlet"), which can't be had: the JDK's HttpsServer at
// https://localhost/capture/CaptureServlet over an in-memory H2 database made from capture.sql.
// It reads a Java-serialized Command and answers with a serialized object, as ProtocolNew expects.
// Settings: -Dcapture.port (default 443; 0 takes a free port), and the standard
// javax.net.ssl.keyStore / keyStorePassword properties for its certificate.
package server;

import com.gps.utility.Command;
import com.gps.utility.CommandResult;
import com.gps.utility.HDSerialReader;
import com.gps.utility.RecordSet;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import javax.net.ssl.SSLContext;

public class CaptureServer implements HttpHandler {

	private final Connection db;
	private final HttpsServer https;

	public CaptureServer(int port) throws Exception {
		db = DriverManager.getConnection("jdbc:h2:mem:");
		PreparedStatement serial = db.prepareStatement("SET @SERIAL = ?");
		serial.setString(1, HDSerialReader.getSerial());
		serial.execute();
		db.createStatement().execute("RUNSCRIPT FROM 'classpath:/server/capture.sql'");
		https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		https.createContext("/capture/CaptureServlet", this);
		https.start();
	}

	public static void main(String[] args) throws Exception {
		CaptureServer server = new CaptureServer(Integer.getInteger("capture.port", 443));
		System.out.println("Capture server at https://localhost:" + server.getPort() + "/capture/CaptureServlet");
	}

	public int getPort() {
		return https.getAddress().getPort();
	}

	public void stop() throws SQLException {
		https.stop(0);
		db.close();
	}

	public synchronized void handle(HttpExchange exchange) throws IOException {
		Object answer = null;
		try {
			answer = answer((Command) new ObjectInputStream(exchange.getRequestBody()).readObject());
		} catch (Exception e) {
			e.printStackTrace();
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(answer);
		out.close();
		exchange.sendResponseHeaders(200, bytes.size());
		exchange.getResponseBody().write(bytes.toByteArray());
		exchange.close();
	}

	private Object answer(Command command) throws Exception {
		String session = command.sessionID != null ? command.sessionID : UUID.randomUUID().toString();
		String call = command.classe == null ? command.metodo : command.classe + "." + command.metodo;
		if (call.equals("getsession")) {
			return vector(UUID.randomUUID().toString());
		} else if (call.equals("Utility.login")) {
			Object[] p = (Object[]) command.parametro;
			boolean ok = query("SELECT opeid FROM toperatori WHERE opeusername = ? AND opepassword = ?", p[0], p[1]).RecordCount > 0;
			return vector(session, new CommandResult(ok ? 1 : 0, 0, ok ? null : "login failed"));
		} else if (call.equals("Utility.logout")) {
			return vector(new CommandResult(1, 0, null));
		} else if (call.equals("Utility.recordsetex")) {
			Map<?, ?> p = (Map<?, ?>) command.parametro;
			try {
				Statement statement = db.createStatement();
				if ("executeUpdate".equals(p.get("Azione")))
					return vector(session, Integer.valueOf(statement.executeUpdate((String) p.get("Query"))));
				return vector(session, new RecordSet(statement.executeQuery((String) p.get("Query"))));
			} catch (SQLException e) {
				return vector("ERR", e.getMessage());
			}
		} else if (call.equals("Utility.getConfiguration")) {
			return query("SELECT * FROM tconfigurazione WHERE cfghdserial = ?", command.parametro);
		} else if (call.equals("Utility.currentVersions")) {
			return single("versione", "SELECT versione FROM tversioni");
		} else if (call.equals("Cattura.getRagSocFornitore")) {
			Map<?, ?> p = (Map<?, ?>) command.parametro;
			return single("forragionesociale", "SELECT forragionesociale FROM tfornitori WHERE forcodice = ?", p.get("forCodice"));
		} else if (call.equals("Cattura.inserttTktEsterni")) {
			insert(((Map<?, ?>) command.parametro).get("Obj"));
			return Boolean.TRUE;
		}
		throw new IllegalArgumentException("Unknown command " + call);
	}

	private static Vector<Object> vector(Object... items) {
		Vector<Object> v = new Vector<Object>();
		for (Object item : items)
			v.add(item);
		return v;
	}

	private RecordSet query(String sql, Object... params) throws SQLException {
		PreparedStatement statement = db.prepareStatement(sql);
		for (int i = 0; i < params.length; i++)
			statement.setObject(i + 1, params[i]);
		return new RecordSet(statement.executeQuery());
	}

	/** The column of the query's first row, or null when there is none. */
	private String single(String column, String sql, Object... params) throws SQLException {
		RecordSet rs = query(sql, params);
		return rs.next() ? rs.getString(column) : null;
	}

	/** Stores a ticket in the table named as its class (less "BO"), one column a property. */
	private void insert(Object ticket) throws Exception {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (Field field : ticket.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()))
				continue;
			field.setAccessible(true);
			Object value = field.get(ticket);
			values.put(field.getName(), value instanceof Date ? new Timestamp(((Date) value).getTime()) : value);
		}
		String table = ticket.getClass().getSimpleName().replaceFirst("BO$", "").toLowerCase();
		String marks = String.join(",", Collections.nCopies(values.size(), "?"));
		PreparedStatement statement = db.prepareStatement(
				"INSERT INTO " + table + " (" + String.join(",", values.keySet()) + ") VALUES (" + marks + ")");
		int i = 1;
		for (Object value : values.values())
			statement.setObject(i++, value);
		statement.executeUpdate();
		System.out.println("Stored in " + table + ": " + values);
	}
}
