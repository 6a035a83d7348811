/*
 * Rewrites the resource folders of exploded AARs so an older aapt accepts them. It first deletes
 * folders qualified with an API level above 29, so their XML is never read. It then makes two
 * passes over every remaining XML file. The first pass gathers all macro definitions, so a macro
 * defined in one file can be inlined in another. The second pass rewrites each file and records
 * which ids are referenced and which are declared. Finally it writes values/aar_ids.xml, which
 * declares every id that is referenced but declared nowhere.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Rewrites the res folder of an exploded AAR, compiled for aapt2, so that Debian's aapt (v1,
 * API 29) accepts it. Usage: java AarResFix.java <exploded-aar-dir>...
 */
public class AarResFix {
  /**
   * For example, "values-night-v31" gives group 1 = 31, and "values-v21-land" gives 21.
   */
  static final Pattern VERSIONED = Pattern.compile(".*-v(\\d+)(-.*)?$");
  /**
   * Only macros whose body is plain text, with no child elements, are matched; each value is
   * trimmed when stored.
   */
  static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
  static final Pattern ANDROID_ATTR = Pattern.compile("<attr [^>]*name=\"android:[^>]*>");
  static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");

  public static void main(String[] args) throws IOException {
    for (String dir : args) fix(Paths.get(dir, "res"));
  }

  static void fix(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> dirs;
    try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
    for (Path d : dirs) {
      Matcher m = VERSIONED.matcher(d.getFileName().toString());
      // values-v31 is deleted and values-v29 is kept; folders without a -vN qualifier are never
      // touched.
      if (m.matches() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
    }
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    Map<String, String> macros = new HashMap<>();
    Set<String> ids = new TreeSet<>();
    Set<String> declared = new HashSet<>();
    for (Path f : files) {
      String t = read(f);
      Matcher m = MACRO.matcher(t);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (Path f : files) {
      String t = read(f);
      String o = t;
      // Definitions are removed from the output, since their values are inlined below.
      t = MACRO.matcher(t).replaceAll("");
      for (Map.Entry<String, String> e : macros.entrySet()) {
        // Only references that end an attribute value or an element's text are replaced. The
        // closing quote or bracket also stops @macro/foo from matching inside @macro/foobar.
        t = t.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
            .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
      }
      // The self-closing form becomes an item of type id, which the declared-id scan further down
      // then counts.
      t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      Matcher fa = ANDROID_ATTR.matcher(t);
      StringBuffer sb = new StringBuffer();
      while (fa.find()) fa.appendReplacement(sb, Matcher.quoteReplacement(fa.group().replaceAll("\\sformat=\"[^\"]*\"", "")));
      t = fa.appendTail(sb).toString();
      // Drops the lStar attribute wherever it appears: as a declaration, as an XML attribute (with
      // or without the android: prefix) and as a style item.
      t = t.replaceAll("<attr name=\"android:lStar\"[^>]*/>", "");
      t = t.replaceAll("\\s(android:)?lStar=\"[^\"]*\"", "");
      t = t.replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
      // For example, <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
      // name="w">50%</item>.
      t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
          "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
      // Ids are collected from the rewritten text, so references that arrived through inlined
      // macros are counted too.
      Matcher m = ID_REF.matcher(t);
      while (m.find()) ids.add(m.group(1));
      Matcher d = Pattern.compile("type=\"id\" name=\"([^\"]+)\"").matcher(t);
      while (d.find()) declared.add(d.group(1));
      // Only files whose text actually changed are written back.
      if (!t.equals(o)) Files.write(f, t.getBytes(StandardCharsets.UTF_8));
    }
    // The TreeSet leaves the missing ids in sorted order, so the generated file is the same from
    // run to run.
    ids.removeAll(declared);
    if (!ids.isEmpty()) {
      StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String id : ids) b.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
      Files.createDirectories(res.resolve("values"));
      Files.write(res.resolve("values/aar_ids.xml"), b.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
    }
  }

  static String read(Path f) throws IOException {
    return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
  }

  static void deleteTree(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) {
      // Reverse path order puts children before their parent, so each folder is already empty when
      // it is deleted.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
