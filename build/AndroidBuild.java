/*
 * Prepares an Android project so a plain JVM build can compile and test it. Each AAR is unpacked
 * once, and a stamp file plus a list of written files under target/aar let later runs skip it,
 * undo it or drop it. One aapt run builds the resource package and the symbol values, and the R
 * classes are derived from those values. The sources are mirrored into one tree. The static
 * sourcesRemoved flag is set while R files and mirrored sources are synced, and main reads it to
 * clear stale compiled classes.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by Maven in generate-sources (see pom.xml). From the project root:
 *   java build/AndroidBuild.java "EXCLUDES"
 * 1. unzips the classes of every AAR into target/classes (test-only AARs into target/test-classes);
 * 2. rewrites each AAR's res for aapt 1 and runs one aapt package over the app's res and every AAR's res;
 * 3. writes R.java for the app packages and for each library package (target/generated-sources/r);
 * 4. copies src/main/java (less the pom's exclude list) and stubs/ into target/generated-sources/app-src;
 * 5. writes com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidBuild {
    static final String APP_PACKAGE = "com.q71.q71camera";
    /**
     * Each of these packages gets a copy of the app's aapt-generated R, so code in any of them
     * sees the same ids.
     */
    static final List<String> R_PACKAGES = List.of(APP_PACKAGE, "com.q71.q71lib", "app");
    /**
     * Passed to aapt as the first -I include.
     */
    static final Path FRAMEWORK = Paths.get("/usr/share/android-framework-res/framework-res.apk");
    static final String LSTAR_ID = "0x01010647"; // android.R.attr.lStar (API 31), unknown to aapt 1's framework-res (API 29)

    /**
     * The working directory, so the script must be started from the project root; every other path
     * is resolved against it.
     */
    static final Path ROOT = Paths.get("").toAbsolutePath();
    static final Path TARGET = ROOT.resolve("target");
    static final Path CLASSES = TARGET.resolve("classes");
    static final Path TEST_CLASSES = TARGET.resolve("test-classes");
    static final Path AARS = TARGET.resolve("aar");
    static final Path AAPT_OUT = TARGET.resolve("aapt");
    static final Path R_DIR = TARGET.resolve("generated-sources/r");
    static final Path APP_SRC = TARGET.resolve("generated-sources/app-src");
    static final Path MANIFEST = ROOT.resolve("src/main/AndroidManifest.xml");
    static final Path APP_RES = ROOT.resolve("src/main/res");
    static final Path ASSETS = ROOT.resolve("src/main/assets");
    static final Path RES_APK = TARGET.resolve("resources.ap_");
    /**
     * Set by resources() when it deletes a stale R file and by copySources() when it deletes a
     * mirrored source; main reads it only after both have run.
     */
    static boolean sourcesRemoved; // then compiled classes of removed sources must go too

    /**
     * key names the AAR's folder under target/aar; testOnly picks target/test-classes instead of
     * target/classes for its extracted classes.
     */
    record Aar(Path file, String key, boolean testOnly) {
        Path dir() { return AARS.resolve(key); }
        Path res() { return dir().resolve("res"); }
    }

    public static void main(String[] args) throws Exception {
        long t0 = System.currentTimeMillis();
        try {
            List<Aar> aars = readAars();
            for (Aar aar : aars) unpack(aar);
            dropStaleAars(aars);
            // Only compile AARs take part in aapt, so test-only AARs add no resources or R
            // classes.
            resources(aars.stream().filter(a -> !a.testOnly()).toList());
            copySources(args.length > 0 ? args[0] : "");
            if (sourcesRemoved) purgeCompiled(CLASSES, aars.stream().filter(a -> !a.testOnly()).toList());
            if (testSourcesRemoved()) purgeCompiled(TEST_CLASSES, aars.stream().filter(Aar::testOnly).toList());
            writeTestConfig();
        } catch (IllegalStateException e) {
            System.err.println("[android-build] ERROR: " + e.getMessage());
            System.exit(1);
        }
        System.out.printf("[android-build] done in %d ms%n", System.currentTimeMillis() - t0);
    }

    // ---------- AARs ----------

    static List<String> classpathFile(String name) throws IOException {
        Path p = TARGET.resolve(name);
        // A missing list means no AARs of that kind; the file holds one line of paths joined by
        // the path separator, and blank entries are dropped.
        if (!Files.exists(p)) return List.of();
        return Arrays.stream(Files.readString(p).trim().split(File.pathSeparator)).filter(s -> !s.isBlank()).toList();
    }

    static List<Aar> readAars() throws IOException {
        List<String> compile = classpathFile("aar-compile.txt");
        List<Aar> out = new ArrayList<>();
        for (String s : compile) out.add(aar(s, false));
        // An AAR in both lists is kept once, as a compile AAR.
        for (String s : classpathFile("aar-test.txt")) if (!compile.contains(s)) out.add(aar(s, true));
        return out;
    }

    static Aar aar(String path, boolean testOnly) {
        Path f = Paths.get(path);
        Path version = f.getParent(), artifact = version.getParent(), group = artifact.getParent();
        // The key is the group path made dotted with everything up to the first "repository."
        // removed, plus the file name without .aar; for example
        // .../repository/org/demo/widget/v/widget-v.aar gives org.demo_widget-v.
        String key = group.toString().replace(File.separatorChar, '.').replaceAll("^.*?repository\\.", "")
                + "_" + f.getFileName().toString().replaceAll("\\.aar$", "");
        return new Aar(f, key.replaceAll("[^A-Za-z0-9._-]", "_"), testOnly);
    }

    static String stampOf(Aar aar) throws IOException {
        // Path, size, modification time and test flag; a change in any of them makes unpack
        // extract again, and the flag is included because it decides the destination folder.
        return aar.file() + " " + Files.size(aar.file()) + " " + Files.getLastModifiedTime(aar.file()).toMillis() + " " + aar.testOnly();
    }

    static void unpack(Aar aar) throws Exception {
        Path stamp = aar.dir().resolve("stamp"), list = aar.dir().resolve("files.txt");
        // Skips only when the stamp matches and every file recorded last time still exists, so
        // deleting target/classes alone still leads to a fresh extraction.
        if (Files.exists(stamp) && Files.readString(stamp).equals(stampOf(aar)) && Files.exists(list)
                && Files.readAllLines(list).stream().allMatch(s -> Files.exists(Paths.get(s)))) return;
        // Must run before deleteTree, because files.txt lives inside the AAR folder and lists the
        // classes written elsewhere.
        removeExtracted(aar.dir());
        deleteTree(aar.dir());
        Files.createDirectories(aar.dir());
        Path dest = aar.testOnly() ? TEST_CLASSES : CLASSES;
        List<String> written = new ArrayList<>();
        Path rawRes = aar.dir().resolve("res-raw");
        try (ZipFile zip = new ZipFile(aar.file().toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // The main classes.jar and any bundled jar under libs/ are merged into one class
                // folder; entries not handled by these branches are ignored.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { extractJar(in, dest, written); }
                } else if (n.startsWith("res/")) {
                    copyTo(zip, e, rawRes.resolve(n.substring(4)));
                } else if (n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    // Both are kept for resources(), which reads the library package and symbol
                    // names from them.
                    copyTo(zip, e, aar.dir().resolve(n));
                }
            }
        }
        // Only the rewritten res stays; the raw copy is removed.
        if (Files.isDirectory(rawRes)) rewriteRes(rawRes, aar.res());
        deleteTree(rawRes);
        Files.write(list, written);
        // The stamp is written last, so a run that stops part way has no matching stamp and
        // extracts again.
        Files.writeString(stamp, stampOf(aar));
    }

    static void copyTo(ZipFile zip, ZipEntry e, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING); }
    }

    static void extractJar(InputStream jar, Path dest, List<String> written) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Folder entries, module descriptors, versioned classes, the jar manifest and
            // signature files are left out of the merged class folder.
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
                    || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)")) continue;
            Path to = dest.resolve(n);
            Files.createDirectories(to.getParent());
            Files.copy(zin, to, StandardCopyOption.REPLACE_EXISTING);
            // Recorded as the absolute path string; removeExtracted and purgeCompiled compare
            // against exactly this form.
            written.add(to.toString());
        }
    }

    static void removeExtracted(Path aarDir) throws IOException {
        Path list = aarDir.resolve("files.txt");
        // Without a list there is nothing recorded to remove.
        if (Files.exists(list)) for (String s : Files.readAllLines(list)) Files.deleteIfExists(Paths.get(s));
    }

    static void dropStaleAars(List<Aar> aars) throws IOException {
        if (!Files.isDirectory(AARS)) return;
        Set<String> keys = aars.stream().map(Aar::key).collect(Collectors.toSet());
        try (Stream<Path> dirs = Files.list(AARS)) {
            for (Path d : dirs.toList()) {
                // A folder whose name is no longer a current key belongs to an AAR that has left
                // the classpath, so its classes and folder are removed.
                if (keys.contains(d.getFileName().toString())) continue;
                removeExtracted(d);
                deleteTree(d);
            }
        }
    }

    // ---------- resource rewriting for aapt 1 ----------

    static final Pattern VERSION = Pattern.compile("-v(\\d+)(?=-|$)");
    /**
     * Group 1 is the macro name and group 2 its body, which DOTALL lets span lines.
     */
    static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Matches a whole macro element, self-closing or with a body, along with the whitespace before
     * it, so it can be removed from values files.
     */
    static final Pattern MACRO_ANY = Pattern.compile("\\s*<macro\\b[^>]*?(/>|>.*?</macro>)", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * A self-closing id element becomes an item of type id with the same attributes.
     */
    static final Pattern ID_EMPTY = Pattern.compile("<id(\\s[^>]*?)\\s*/>");
    static final Pattern ID_FULL = Pattern.compile("<id(\\s[^>]*?)>([^<]*)</id>");
    /**
     * For example <dimen name="x">50%</dimen> becomes <item type="dimen" format="fraction"
     * name="x">50%</item>.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen(\\s[^>]*?)>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    /**
     * Within each styleable, android: attributes lose their format, so <attr
     * name="android:textSize" format="dimension"/> becomes <attr name="android:textSize"/>.
     */
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]*\"[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    /** XML is read and written as ISO-8859-1 so that every byte passes through unchanged. */
    static void rewriteRes(Path from, Path to) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) { files = s.filter(Files::isRegularFile).toList(); }
        // Macros are collected from every values folder before any file is written, including -v30
        // and higher folders that are skipped below; when a name repeats, the last file walked
        // wins.
        Map<String, String> macros = new HashMap<>();
        for (Path f : files)
            if (isValues(from, f) && f.toString().endsWith(".xml")) {
                Matcher m = MACRO_DEF.matcher(read(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        for (Path f : files) {
            String folder = from.relativize(f).getName(0).toString();
            Matcher v = VERSION.matcher(folder);
            // The first path segment is the folder qualifier; drawable-v21 is kept, while
            // values-v31 or values-night-v31 is skipped whole.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            Path out = to.resolve(from.relativize(f).toString());
            Files.createDirectories(out.getParent());
            // Files other than XML are copied byte for byte.
            if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
            // Macros are inlined in every XML file, layouts included, before any values-only
            // rewriting.
            String x = inlineMacros(read(f), macros);
            if (isValues(from, f)) {
                x = MACRO_ANY.matcher(x).replaceAll("");
                x = ID_EMPTY.matcher(x).replaceAll("<item type=\"id\"$1/>");
                x = ID_FULL.matcher(x).replaceAll("<item type=\"id\"$1>$2</item>");
                x = PERCENT_DIMEN.matcher(x).replaceAll("<item type=\"dimen\" format=\"fraction\"$1>$2</item>");
                // quoteReplacement keeps any $ or backslash in the replaced text literal.
                x = STYLEABLE.matcher(x).replaceAll(b -> Matcher.quoteReplacement(
                        ANDROID_ATTR.matcher(b.group()).replaceAll(a -> Matcher.quoteReplacement(FORMAT.matcher(a.group()).replaceAll("")))));
            } else {
                // In files outside values, a plain id reference becomes a declaring one, so aapt
                // defines the id wherever it is first used.
                x = x.replace("\"@id/", "\"@+id/");
            }
            Files.writeString(out, x, StandardCharsets.ISO_8859_1);
        }
    }

    /**
     * True for values and every qualified variant such as values-night.
     */
    static boolean isValues(Path root, Path f) { return root.relativize(f).getName(0).toString().startsWith("values"); }

    static String read(Path f) throws IOException { return Files.readString(f, StandardCharsets.ISO_8859_1); }

    static String inlineMacros(String x, Map<String, String> macros) {
        // Up to five passes resolve macros that refer to other macros; an unknown name is left as
        // it stands, which keeps "@macro/" in the text, so all five passes run.
        for (int i = 0; i < 5 && x.contains("@macro/"); i++)
            x = MACRO_REF.matcher(x).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        return x;
    }

    // ---------- aapt and R ----------

    static void resources(List<Aar> aars) throws Exception {
        // Thrown as IllegalStateException, so main reports it and exits with status 1.
        if (!Files.exists(MANIFEST)) throw new IllegalStateException("missing " + MANIFEST);
        List<Aar> withRes = aars.stream().filter(a -> Files.isDirectory(a.res())).toList();
        StringBuilder inputs = new StringBuilder();
        for (Aar a : aars) inputs.append(a.key()).append('\n');
        for (Path p : List.of(MANIFEST, APP_RES, ASSETS)) listTree(p, inputs);
        Path stamp = AAPT_OUT.resolve("stamp");
        // The hash covers the AAR keys, the path, size and time of each manifest, res and assets
        // file, and this script's own text, so editing the script also forces a rebuild.
        String hash = sha(inputs.toString() + Files.readString(Paths.get(ROOT + "/build/AndroidBuild.java")));
        // Skipping also requires the outputs to exist, so deleting the resource package or the R
        // folder forces an aapt run.
        if (Files.exists(stamp) && Files.readString(stamp).equals(hash) && Files.exists(RES_APK) && Files.isDirectory(R_DIR)) {
            System.out.println("[android-build] resources unchanged");
            return;
        }
        deleteTree(AAPT_OUT);
        Path gen = AAPT_OUT.resolve("gen");
        Files.createDirectories(gen);
        // -m creates package folders under -J, --output-text-symbols writes R.txt into AAPT_OUT,
        // and the lStar package is a second include beside the framework.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-m",
                "-J", gen.toString(), "-F", RES_APK.toString(), "-I", FRAMEWORK.toString(), "-I", lstarApk().toString(),
                "--output-text-symbols", AAPT_OUT.toString(), "-M", MANIFEST.toString()));
        // aapt takes the first match from left to right, so the app's res added first wins over
        // any AAR res; --auto-add-overlay lets later folders still add new names.
        if (Files.isDirectory(APP_RES)) cmd.addAll(List.of("-S", APP_RES.toString()));
        for (Aar a : withRes) cmd.addAll(List.of("-S", a.res().toString()));
        if (Files.isDirectory(ASSETS)) cmd.addAll(List.of("-A", ASSETS.toString()));
        run(cmd, AAPT_OUT.resolve("aapt.log"));

        Set<Path> written = new HashSet<>();
        Map<String, String> symbols = new HashMap<>();
        for (String line : Files.readAllLines(AAPT_OUT.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            // A line such as "int string app_name 0x7f..." is keyed "string app_name"; the limit
            // of 4 keeps an int[] value like "{ 0x..., 0x... }" whole.
            if (p.length == 4) symbols.put(p[1] + " " + p[2], p[3]);
        }
        Path appR;
        try (Stream<Path> s = Files.walk(gen)) { appR = s.filter(f -> f.getFileName().toString().equals("R.java")).findFirst().orElseThrow(); }
        String rSource = Files.readString(appR);
        Set<String> done = new HashSet<>();
        for (String pkg : R_PACKAGES) {
            // (?m) lets ^ match at any line start; only the first package line is swapped, and
            // done stops a library R from replacing these.
            written.add(writeJava(pkg, rSource.replaceFirst("(?m)^package [\\w.]+;", Matcher.quoteReplacement("package " + pkg + ";"))));
            done.add(pkg);
        }
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                Path out = R_DIR.resolve(gen.relativize(f).toString());
                // Other generated files are mirrored as well, unless their target path was already
                // written as one of the package copies.
                if (!written.contains(out)) written.add(writeIfChanged(out, Files.readString(f)));
            }
        }
        int libs = 0;
        for (Aar a : aars) {
            Path rtxt = a.dir().resolve("R.txt"), man = a.dir().resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(man)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
            // A missing package attribute, or a package that already has an R (an app package or
            // an earlier AAR), is skipped.
            if (!m.find() || !done.add(m.group(1))) continue;
            List<String> lines = Files.readAllLines(rtxt);
            // A library with an empty symbol list gets no R class.
            if (lines.stream().allMatch(String::isBlank)) continue;
            written.add(writeJava(m.group(1), libraryR(m.group(1), lines, symbols)));
            libs++;
        }
        try (Stream<Path> s = Files.walk(R_DIR)) {
            // Any file not produced in this run is a leftover R class; deleting it sets
            // sourcesRemoved so the compiled classes are cleared.
            for (Path f : s.filter(Files::isRegularFile).toList()) if (!written.contains(f)) { Files.delete(f); sourcesRemoved = true; }
        }
        // Written only after every step has passed, so a failed run repeats aapt the next time.
        Files.writeString(stamp, hash);
        System.out.printf("[android-build] aapt: %d AAR res folders, R for %s and %d libraries (log: %s)%n",
                withRes.size(), R_PACKAGES, libs, ROOT.relativize(AAPT_OUT.resolve("aapt.log")));
    }

    static String libraryR(String pkg, List<String> lines, Map<String, String> symbols) {
        // TreeMap orders the inner classes by type name, so the same input gives the same text and
        // writeIfChanged leaves the file untouched.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lines) {
            String[] p = line.split(" ", 4);
            if (p.length < 3) continue;
            boolean array = p[0].equals("int[]");
            // Values come from the merged symbols, so a library's ids match the app's; a name
            // missing there becomes 0 or an empty array.
            String value = symbols.getOrDefault(p[1] + " " + p[2], array ? "{ }" : "0");
            types.computeIfAbsent(p[1], t -> new StringBuilder())
                    .append("    public static final ").append(p[0]).append(' ').append(p[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((t, body) -> sb.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
        return sb.append("}\n").toString();
    }

    static Path writeJava(String pkg, String source) throws IOException {
        return writeIfChanged(R_DIR.resolve(pkg.replace('.', '/')).resolve("R.java"), source);
    }

    /** Leaves an unchanged file alone, so that javac sees nothing new. */
    static Path writeIfChanged(Path out, String text) throws IOException {
        // Returns the path whether or not it wrote, so callers can record every file that belongs
        // to this run.
        if (Files.exists(out) && Files.readString(out).equals(text)) return out;
        Files.createDirectories(out.getParent());
        Files.writeString(out, text);
        return out;
    }

    /**
     * Builds a small resource package named android that declares the lStar attribute at LSTAR_ID,
     * with -x asking aapt for framework-style ids; once built under target/lstar, it is reused on
     * later runs.
     */
    static Path lstarApk() throws Exception {
        Path dir = TARGET.resolve("lstar"), apk = dir.resolve("lstar.apk");
        if (Files.exists(apk)) return apk;
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/attrs.xml"), "<resources>\n  <attr name=\"lStar\" format=\"float\"/>\n"
                + "  <public type=\"attr\" name=\"lStar\" id=\"" + LSTAR_ID + "\"/>\n</resources>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), dir.resolve("aapt.log"));
        return apk;
    }

    static void run(List<String> cmd, Path log) throws Exception {
        Files.createDirectories(log.getParent());
        // stderr is merged into stdout, and both go to the log file; waitFor blocks until aapt
        // exits.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        if (p.waitFor() != 0) {
            System.err.println(Files.readString(log));
            // Only the tool name and subcommand go into the message, while the full output is
            // printed from the log.
            throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)) + " (log: " + log + ")");
        }
    }

    // ---------- sources ----------

    static void copySources(String excludeText) throws IOException {
        // Trailing # comments are stripped, so "a/B.java  # old" becomes "a/B.java"; blank and
        // comment-only lines are dropped.
        List<String> patterns = Arrays.stream(excludeText.split("\\R")).map(l -> l.replaceFirst("\\s*#.*$", "").trim())
                .filter(s -> !s.isEmpty() && !s.startsWith("#")).toList();
        // Insertion order keeps the warnings in the order the patterns were written.
        Set<String> unused = new LinkedHashSet<>(patterns);
        Map<String, Path> wanted = new TreeMap<>();
        int total = 0, excluded = 0;
        for (String root : List.of("src/main/java", "src/main/kotlin", "stubs")) {
            Path r = ROOT.resolve(root);
            if (!Files.isDirectory(r)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(r)) {
                files = s.filter(f -> Files.isRegularFile(f) && f.toString().matches(".*\\.(java|kt)$")).sorted().toList();
            }
            for (Path f : files) {
                String rel = r.relativize(f).toString().replace(File.separatorChar, '/');
                // Files from stubs are never matched against the excludes and are not counted in
                // total.
                if (!root.equals("stubs")) {
                    total++;
                    // Only the first matching pattern is marked as used, even when a later pattern
                    // also matches.
                    String hit = patterns.stream().filter(p -> excludes(p, rel)).findFirst().orElse(null);
                    if (hit != null) { excluded++; unused.remove(hit); continue; }
                }
                Path prev = wanted.put(rel, f);
                // The same relative path from two roots would overwrite one copy with the other,
                // so it stops the build.
                if (prev != null) throw new IllegalStateException("two sources for " + rel + ": " + prev + " and " + f);
            }
        }
        Files.createDirectories(APP_SRC);
        for (Map.Entry<String, Path> e : wanted.entrySet()) {
            Path from = e.getValue(), to = APP_SRC.resolve(e.getKey());
            FileTime t = Files.getLastModifiedTime(from);
            // Size and modification time stand in for content; the copy keeps the source's time,
            // so the next run finds them equal.
            if (Files.exists(to) && Files.size(to) == Files.size(from) && Files.getLastModifiedTime(to).equals(t)) continue;
            Files.createDirectories(to.getParent());
            Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
            Files.setLastModifiedTime(to, t);
        }
        List<Path> existing;
        // Reverse order visits children before their parents, so folders emptied in this pass are
        // removed in the same pass.
        try (Stream<Path> s = Files.walk(APP_SRC)) { existing = s.sorted(Comparator.reverseOrder()).toList(); }
        for (Path p : existing) {
            if (p.equals(APP_SRC)) continue;
            if (Files.isDirectory(p)) { try (Stream<Path> s = Files.list(p)) { if (s.findAny().isEmpty()) Files.delete(p); } }
            else if (!wanted.containsKey(APP_SRC.relativize(p).toString().replace(File.separatorChar, '/'))) { Files.delete(p); sourcesRemoved = true; }
        }
        System.out.printf("[android-build] sources: %d of %d from src/main, %d excluded, %d in total with stubs%n",
                total - excluded, total, excluded, wanted.size());
        for (String p : unused) System.out.println("[android-build] WARNING: exclude entry matches nothing: " + p);
    }

    static boolean excludes(String pattern, String rel) {
        if (pattern.endsWith("/")) pattern += "**";
        // Without glob characters, a pattern matches the exact path or anything under it; for
        // example app/ads excludes app/ads/X.java.
        if (!pattern.matches(".*[*?\\[{].*")) return rel.equals(pattern) || rel.startsWith(pattern + "/");
        Path p = Paths.get(rel);
        if (FileSystems.getDefault().getPathMatcher("glob:" + pattern).matches(p)) return true;
        return pattern.startsWith("**/") && FileSystems.getDefault().getPathMatcher("glob:" + pattern.substring(3)).matches(p);
    }

    static boolean testSourcesRemoved() throws IOException {
        Path list = TARGET.resolve("test-sources.txt"), root = ROOT.resolve("src/test/java");
        List<String> now = List.of();
        if (Files.isDirectory(root)) try (Stream<Path> s = Files.walk(root)) {
            now = s.filter(f -> f.toString().matches(".*\\.(java|kt)$")).map(Path::toString).sorted().toList();
        }
        // True when any test source from the last run is gone; the first run has no list, so it
        // returns false.
        boolean removed = Files.exists(list) && !new HashSet<>(now).containsAll(Files.readAllLines(list));
        Files.write(list, now);
        return removed;
    }

    /** Deletes everything compiled into a class folder, keeping what came out of the AARs. */
    static void purgeCompiled(Path dir, List<Aar> aars) throws IOException {
        if (!Files.isDirectory(dir)) return;
        Set<String> keep = new HashSet<>();
        // Needs files.txt from unpack for each AAR; the kept strings are compared with the same
        // absolute path form used in extractJar.
        for (Aar a : aars) keep.addAll(Files.readAllLines(a.dir().resolve("files.txt")));
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) if (!keep.contains(f.toString())) Files.delete(f);
        }
        System.out.println("[android-build] sources were removed: cleared compiled classes in " + ROOT.relativize(dir));
    }

    // ---------- Robolectric ----------

    static void writeTestConfig() throws IOException {
        Path f = TEST_CLASSES.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        // Absolute paths of the resource package and the manifest; the file is rewritten on every
        // run.
        Files.writeString(f, "android_resource_apk=" + RES_APK + "\nandroid_merged_manifest=" + MANIFEST
                + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    // ---------- utilities ----------

    static void listTree(Path p, StringBuilder sb) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Sorted so the listing, and with it the resource hash, does not depend on walk order.
            for (Path f : s.filter(Files::isRegularFile).sorted().toList())
                sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
        }
    }

    static String sha(String s) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes the files before the folders that contain them.
            for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }
}
