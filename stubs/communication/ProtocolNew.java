// Stand-in for the outside library "communication": posts a Java-serialized Command over HTTPS to
// the capture server and returns its deserialized answer.
package communication;

import com.gps.utility.Command;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ProtocolNew {
	private final String url;

	public ProtocolNew(String url) {
		this.url = url;
	}

	/** The server's answer, or null when it can't be reached or answers with an error. */
	public Object sendCommand(Command command) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
			try (ObjectOutputStream out = new ObjectOutputStream(con.getOutputStream())) {
				out.writeObject(command);
			}
			try (ObjectInputStream in = new ObjectInputStream(con.getInputStream())) {
				return in.readObject();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
