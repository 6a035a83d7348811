/*
 * Generates an R.java for each library package, with every constant set to the value from the
 * merged app's R.txt. main reads the app's R.txt into a map keyed "type name" and then visits each
 * exploded AAR directory. It skips a directory without a non-empty R.txt and a manifest, and it
 * skips a package it has already seen. write keeps only the library entries that the app also has.
 * It rebuilds each styleable array from its index lines, sorts it by id and renumbers the indices
 * to match the sorted order.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Writes one R.java per AAR package: the names of the AAR's R.txt with the values that aapt gave
 * the merged app (its R.txt). Styleables are rebuilt: own attrs take the app's ids, framework
 * attrs keep theirs, then the array and its indices are sorted as aapt would.
 * Usage: java LibR.java <app R.txt> <out dir> <exploded aar dir>...
 */
public class LibR {
  public static void main(String[] args) throws IOException {
    Map<String, String> app = new HashMap<>();
    for (String line : Files.readAllLines(Paths.get(args[0]))) {
      // An R.txt line is "<javatype> <type> <name> <value>", for example "int attr colorAccent
      // 0x7f040001", which is stored as key "attr colorAccent". The limit of 4 keeps an array's
      // whole brace list, spaces included, in p[3].
      String[] p = line.split(" ", 4);
      if (p.length == 4 && !p[0].equals("int[]")) app.put(p[1] + " " + p[2], p[3]);
    }
    Set<String> done = new HashSet<>();
    for (int i = 2; i < args.length; i++) {
      Path dir = Paths.get(args[i]);
      Path rtxt = dir.resolve("R.txt");
      Path manifest = dir.resolve("AndroidManifest.xml");
      if (!Files.exists(rtxt) || !Files.exists(manifest) || Files.size(rtxt) == 0) continue;
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(
          new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
      // done.add returns false for a package already written, so the first AAR given for a package
      // wins.
      if (!m.find() || !done.add(m.group(1))) continue;
      write(m.group(1), Files.readAllLines(rtxt), app, Paths.get(args[1]));
    }
  }

  static void write(String pkg, List<String> lines, Map<String, String> app, Path out) throws IOException {
    // The TreeMap emits the nested classes sorted by type name. The LinkedHashMap below keeps the
    // arrays in the order R.txt lists them.
    Map<String, StringBuilder> types = new TreeMap<>();
    Map<String, String[]> arrays = new LinkedHashMap<>();
    Map<String, Map<String, Integer>> indices = new HashMap<>();
    for (String line : lines) {
      String[] p = line.split(" ", 4);
      if (p.length < 4) continue;
      if (p[0].equals("int[]")) {
        // For example, "int[] styleable Foo { 0x7f040001, 0x0101014f }" gives ["0x7f040001",
        // "0x0101014f"]. Empty braces give [""], which the loop below treats as an empty array.
        arrays.put(p[2], p[3].replaceAll("[{}\\s]", "").split(","));
      } else if (p[1].equals("styleable")) {
        // The owner is the longest array name followed by "_" that prefixes the entry. With arrays
        // Foo and Foo_Bar, "Foo_Bar_text" goes to Foo_Bar as attr "text". An index line read
        // before its array has no owner and is dropped.
        String owner = arrays.keySet().stream().filter(a -> p[2].startsWith(a + "_"))
            .max(Comparator.comparingInt(String::length)).orElse(null);
        if (owner != null) indices.computeIfAbsent(owner, k -> new LinkedHashMap<>())
            .put(p[2].substring(owner.length() + 1), Integer.parseInt(p[3]));
      } else if (app.containsKey(p[1] + " " + p[2])) {
        types.computeIfAbsent(p[1], k -> new StringBuilder()).append("    public static final int ")
            .append(p[2]).append(" = ").append(app.get(p[1] + " " + p[2])).append(";\n");
      }
    }
    StringBuilder st = new StringBuilder();
    for (Map.Entry<String, String[]> a : arrays.entrySet()) {
      String[] vals = a.getValue().length == 1 && a.getValue()[0].isEmpty() ? new String[0] : a.getValue();
      Map<String, Integer> idx = indices.getOrDefault(a.getKey(), Collections.emptyMap());
      List<long[]> items = new ArrayList<>();
      List<String> names = new ArrayList<>();
      for (Map.Entry<String, Integer> e : idx.entrySet()) {
        String attr = e.getKey();
        long v;
        // Framework attrs, named android_…, keep the id found in the library's own array at their
        // old index. Other attrs take the app's attr id, and an attr the app lacks is left out.
        if (attr.startsWith("android_")) {
          v = Long.decode(vals[e.getValue()]);
        } else {
          String id = app.get("attr " + attr);
          if (id == null) continue;
          v = Long.decode(id);
        }
        // Each pair holds {id, position in names}, so the name can still be found after sorting.
        items.add(new long[] {v, names.size()});
        names.add(attr);
      }
      // Ascending ids fix the new indices. For example, a=0x7f040005 and android_text=0x0101014f
      // give the array {0x0101014f, 0x7f040005}, with Foo_android_text = 0 and Foo_a = 1.
      items.sort(Comparator.comparingLong(x -> x[0]));
      st.append("    public static final int[] ").append(a.getKey()).append(" = {");
      for (int i = 0; i < items.size(); i++) st.append(i == 0 ? " " : ", ").append(String.format("0x%08x", items.get(i)[0]));
      st.append(" };\n");
      for (int i = 0; i < items.size(); i++) {
        st.append("    public static final int ").append(a.getKey()).append('_').append(names.get((int) items.get(i)[1]))
            .append(" = ").append(i).append(";\n");
      }
    }
    // The styleable class is added only when some array produced text.
    if (st.length() > 0) types.put("styleable", st);
    StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
      b.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
    }
    b.append("}\n");
    // For example, package com.example.lib is written to <out>/com/example/lib/R.java.
    Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.write(f, b.toString().getBytes(StandardCharsets.UTF_8));
  }
}
