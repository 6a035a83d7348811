/*
 * Reads the app manifest and takes the body of the first <application> element from each library
 * manifest (arguments from index 2 on). In each body it replaces ${applicationId} with the fixed
 * id. It inserts all the bodies, in argument order, just before the app's last </application> and
 * writes the result to the second argument.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.regex.*;

/**
 * Copies the <application> children of the given library manifests (the test AARs) into the
 * app's manifest, since aapt v1 merges none. Usage: java MergeManifest.java <app> <out> <lib>...
 */
public class MergeManifest {
  public static void main(String[] args) throws IOException {
    String app = read(args[0]);
    StringBuilder extra = new StringBuilder();
    // The lazy match stops at the first </application>. A self-closing <application/> matches "/>"
    // with a null group 2 and adds nothing.
    Pattern body = Pattern.compile("<application[^>]*?(/>|>(.*?)</application>)", Pattern.DOTALL);
    for (int i = 2; i < args.length; i++) {
      Matcher m = body.matcher(read(args[i]));
      if (m.find() && m.group(2) != null) extra.append(m.group(2).replace("${applicationId}", "com.garrozo.android"));
    }
    // If the app manifest has no </application>, end is -1 and substring throws
    // StringIndexOutOfBoundsException.
    int end = app.lastIndexOf("</application>");
    String out = app.substring(0, end) + extra + app.substring(end);
    Files.write(Paths.get(args[1]), out.getBytes(StandardCharsets.UTF_8));
  }

  static String read(String f) throws IOException {
    return new String(Files.readAllBytes(Paths.get(f)), StandardCharsets.UTF_8);
  }
}
