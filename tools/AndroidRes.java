import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource step for a plain-Maven build (run with: java tools/AndroidRes.java KEY=VALUE...).
 * 1. unpacks each target/aar/*.aar into work/aars/NAME, and its classes.jar + libs/*.jar into the class output dir;
 * 2. rewrites AAR res/ XML that Debian's aapt (aapt1) rejects (aapt2-only syntax);
 * 3. runs aapt once: app R.java (final ids) + R.txt + the binary resources apk for Robolectric;
 * 4. writes a small R.java per library package from the library's R.txt, with the app's final ids;
 * 5. writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
 */
public class AndroidRes {
  static Map<String, String> a = new HashMap<>();
  static Path p(String k) { return Paths.get(a.get(k)).toAbsolutePath(); }

  public static void main(String[] args) throws Exception {
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    Path aarDir = p("aars"), work = p("work"), classes = p("classes"), gen = p("gen");
    Path manifest = p("manifest"), res = p("res"), assets = p("assets"), fwDir = p("framework");
    String aapt = a.getOrDefault("aapt", "aapt");
    List<Path> libs = new ArrayList<>();
    List<Path> aars;
    try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    // the AARs are unpacked once per AAR set (a stamp in the class output dir says which set is there)
    Path stamp = classes.resolve("META-INF/aars.stamp");
    String set = aars.stream().map(f -> f.getFileName().toString()).collect(Collectors.joining("\n"));
    boolean fresh = !(Files.isRegularFile(stamp) && Files.readString(stamp).equals(set));
    if (fresh) { deleteTree(work.resolve("aars")); deleteTree(classes); }
    deleteTree(gen);
    Files.createDirectories(gen); Files.createDirectories(classes);
    for (Path aar : aars) {
      Path d = work.resolve("aars").resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
      if (fresh) {
        unzip(aar, d, n -> true);
        for (Path j : jarsOf(d)) unzip(j, classes, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/"));
        if (Files.isDirectory(d.resolve("res"))) { sanitize(d.resolve("res")); }
      }
      libs.add(d);
    }
    if (fresh) { Files.createDirectories(stamp.getParent()); Files.writeString(stamp, set); }
    // framework resources to link against: a zip with resources.arsc (from android-all), aapt -I wants a zip
    Path fw = work.resolve("android-framework.apk");
    try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(fw))) {
      for (String n : new String[] {"resources.arsc", "AndroidManifest.xml"}) {
        z.putNextEntry(new ZipEntry(n)); Files.copy(fwDir.resolve(n), z); z.closeEntry();
      }
    }
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", fw.toString(), "-J", gen.toString(), "--output-text-symbols", work.toString(),
        "-F", p("apk").toString()));
    if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
    for (Path l : libs) if (Files.isDirectory(l.resolve("res"))) { cmd.add("-S"); cmd.add(l.resolve("res").toString()); }
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    Process pr = new ProcessBuilder(cmd).inheritIO().start();
    if (pr.waitFor() != 0) throw new RuntimeException("aapt failed: " + String.join(" ", cmd));
    // library R classes: only the symbols each library declares (its R.txt), with the app's ids
    Map<String, String> ids = new HashMap<>();
    for (String line : Files.readAllLines(work.resolve("R.txt"))) {
      String[] f = line.split(" ", 4); if (f.length == 4) ids.put(f[1] + " " + f[2], f[0] + " " + f[3]);
    }
    String appPkg = manifestPackage(manifest);
    Set<String> done = new HashSet<>(Set.of(appPkg));
    for (Path l : libs) {
      Path rtxt = l.resolve("R.txt");
      if (!Files.isRegularFile(rtxt) || Files.size(rtxt) == 0) continue;
      String pkg = manifestPackage(l.resolve("AndroidManifest.xml"));
      if (!done.add(pkg)) continue;
      Map<String, StringBuilder> byType = new TreeMap<>();
      for (String line : Files.readAllLines(rtxt)) {
        String[] f = line.split(" ", 4); if (f.length < 4) continue;
        String v = ids.get(f[1] + " " + f[2]);
        if (v == null) continue; // e.g. a <macro> inlined away
        String[] tv = v.split(" ", 2);
        String val = tv[0].equals("int[]") ? "{ " + tv[1].replaceAll("^\\{|\\}$", "").trim() + " }" : tv[1];
        byType.computeIfAbsent(f[1], k -> new StringBuilder())
            .append("    public static ").append(tv[0]).append(' ').append(f[2]).append(" = ").append(val).append(";\n");
      }
      StringBuilder j = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
      byType.forEach((t, b) -> j.append("  public static final class ").append(t).append(" {\n").append(b).append("  }\n"));
      Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent()); Files.writeString(out, j.append("}\n"));
    }
    // in-house library packages that use the app's resources get a copy of the app's R
    Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
    for (String pkg : a.getOrDefault("extraR", "").split(",")) {
      if (pkg.isBlank()) continue;
      Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, Files.readString(appR).replaceFirst("package " + Pattern.quote(appPkg) + ";", "package " + pkg + ";"));
    }
    // Robolectric binary resources: read from the test class path
    Path tc = p("testconfig");
    Files.createDirectories(tc.getParent());
    Files.writeString(tc, "android_merged_manifest=" + esc(manifest) + "\nandroid_merged_assets=" + esc(assets)
        + "\nandroid_resource_apk=" + esc(p("apk")) + "\nandroid_custom_package=" + appPkg + "\n");
  }

  static String esc(Path x) { return x.toString().replace("\\", "\\\\"); }

  static String manifestPackage(Path m) throws IOException {
    Matcher mm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
    if (!mm.find()) throw new IOException("no package in " + m); return mm.group(1);
  }

  static List<Path> jarsOf(Path d) throws IOException {
    List<Path> r = new ArrayList<>();
    if (Files.isRegularFile(d.resolve("classes.jar"))) r.add(d.resolve("classes.jar"));
    if (Files.isDirectory(d.resolve("libs"))) try (Stream<Path> s = Files.list(d.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(r::add); }
    return r;
  }

  // aapt1 (Android 10) rejects some aapt2-era syntax used in current AARs; rewrite it to equivalent aapt1 syntax.
  static void sanitize(Path res) throws IOException {
    List<Path> xml;
    try (Stream<Path> s = Files.walk(res)) { xml = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    Pattern mac = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    for (Path f : xml) if (f.getParent().getFileName().toString().startsWith("values")) {
      Matcher m = mac.matcher(Files.readString(f)); while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path f : xml) {
      String s = Files.readString(f), o = s;
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      if (values) {
        s = s.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");            // <id> tag
        s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]*)\"", "<attr name=\"$1\"");    // format on android: attr
        s = s.replaceAll("<attr name=\"(android:[^\"]*)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
        s = s.replaceAll("<dimen name=\"([^\"]*)\">([0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>"); // fraction dimen
        s = mac.matcher(s).replaceAll("");                                                               // <macro> definitions
      } else {
        s = s.replace("\"@id/", "\"@+id/");                                                               // implicit ids
      }
      for (int i = 0; i < 3 && s.contains("@macro/"); i++) {                                              // inline macro references
        Matcher m = macroRef.matcher(s); StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        s = m.appendTail(b).toString();
      }
      if (!s.equals(o)) Files.writeString(f, s);
    }
  }

  interface NameFilter { boolean ok(String n); }

  static void unzip(Path zip, Path dest, NameFilter f) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory() || !f.ok(e.getName())) continue;
        Path t = dest.resolve(e.getName()).normalize();
        if (!t.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        Files.createDirectories(t.getParent()); Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}
