// Resource step of the Maven build: unpacks the AARs, makes their res/ folders readable for
// Debian's aapt (v1) against framework-res API 29, runs aapt into target/resources.ap_ and R.java,
// and writes the R classes of the libraries and of the app packages named on the command line.
// Usage: java tools/AndroidResources.java <project dir> <app package>...
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
    /**
     * Path of the framework package, which aapt dump reads for attribute names and aapt package
     * links against via -I.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * copyRes leaves out resource folders whose -vN qualifier is above this level, e.g. values-v31
     * is skipped and drawable-v21 is kept.
     */
    static final int MAX_API = 29;
    /**
     * main sets these before any helper runs, and every other method resolves its paths from them.
     */
    static Path base, target, aars, work, gen;
    /**
     * Names of android: attributes listed by the framework package; filter keeps an android:
     * attribute only if its name is in this set.
     */
    static final Set<String> frameworkAttrs = new HashSet<>();
    /**
     * Macro name to body, taken from the library values folders. When two libraries define the
     * same name, the later one in sorted order wins.
     */
    static final Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        aars = target.resolve("aars");
        work = target.resolve("aapt");
        gen = target.resolve("generated-sources/aapt");
        // Unpacking comes first because both macro collection and resource copying read the
        // unpacked folders.
        List<Path> libs = unpackAars();
        // Each line containing "android:attr/name:" adds name. This must finish before copyRes,
        // since filter reads the set.
        for (String line : run(List.of("aapt", "dump", "resources", FRAMEWORK)).split("\n")) {
            Matcher m = Pattern.compile("android:attr/(\\w+):").matcher(line);
            if (m.find()) frameworkAttrs.add(m.group(1));
        }
        // Cleared so that resources removed from the sources, and stale R.java files, do not
        // linger.
        deleteTree(work);
        deleteTree(gen);
        Files.createDirectories(gen);
        // Every macro must be known before the first copyRes, because filter inlines references
        // while copying.
        for (Path lib : libs) collectMacros(lib.resolve("res"));
        // --output-text-symbols writes R.txt into work, which writeRClasses reads, and -m with -J
        // places R.java under package folders in gen.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--output-text-symbols", work.toString(), "-J", gen.toString(),
                "-M", base.resolve("src/main/AndroidManifest.xml").toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            // App resources get the same filtering as library ones, written into a copy so the
            // sources stay untouched.
            copyRes(appRes, work.resolve("app-res"));
            cmd.addAll(List.of("-S", work.resolve("app-res").toString()));
        }
        for (Path lib : libs) {
            // An AAR without res/ adds no -S folder, but it can still get an R class later.
            if (!Files.isDirectory(lib.resolve("res"))) continue;
            // Each library gets its own folder named after the AAR, so equal folder names in
            // different libraries never collide.
            Path dest = work.resolve("res").resolve(lib.getFileName());
            copyRes(lib.resolve("res"), dest);
            cmd.addAll(List.of("-S", dest.toString()));
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("-I", FRAMEWORK, "-F", target.resolve("resources.ap_").toString()));
        // run throws when aapt exits non-zero, so R classes are only written after a successful
        // package.
        run(cmd);
        // Every argument after the project directory is an app package; with none, only library R
        // classes are written.
        writeRClasses(libs, appRes, Arrays.asList(args).subList(1, args.length));
    }

    static List<Path> unpackAars() throws IOException {
        // Returns one unpacked folder per .aar in sorted name order, or an empty list when
        // target/aars is missing.
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(aars)) return out;
        try (Stream<Path> s = Files.list(aars)) {
            for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = aars.resolve(name), stamp = dir.resolve(".stamp");
                String size = Long.toString(Files.size(aar));
                // The .stamp file holds the archive size from the last extraction. A missing stamp
                // or a different size triggers a fresh unpack; otherwise the existing folder is
                // reused.
                if (!Files.exists(stamp) || !Files.readString(stamp).equals(size)) {
                    deleteTree(dir);
                    try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
                        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                            Path p = dir.resolve(e.getName()).normalize();
                            // Entries whose normalized path leaves dir, such as ../x, are skipped,
                            // and so are directory entries; parent folders are created from file
                            // entries instead.
                            if (!p.startsWith(dir) || e.isDirectory()) continue;
                            Files.createDirectories(p.getParent());
                            Files.copy(zip, p, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                    // Written last, so an extraction that was cut short leaves no stamp and is
                    // redone on the next run.
                    Files.writeString(stamp, size);
                }
                out.add(dir);
            }
        }
        return out;
    }

    static void collectMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(f -> f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                // The match is non-greedy with DOTALL, so a body may span lines yet stops at its
                // own closing tag.
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL).matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static int apiOf(String folder) {
        // The number must be followed by - or the end of the name, e.g. values-night-v23 gives 23;
        // a folder without it gives 0, which always passes the MAX_API check.
        Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(folder);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    static void copyRes(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.list(from)) {
            // Only direct subfolders are copied; loose files at the top of res/ are ignored.
            for (Path folder : s.filter(Files::isDirectory).collect(Collectors.toList())) {
                String name = folder.getFileName().toString();
                if (apiOf(name) > MAX_API) continue;
                // e.g. navigation-v21 becomes xml-v21, which matches the @navigation/ to @xml/
                // rewrite in filter.
                String destName = name.startsWith("navigation") ? "xml" + name.substring("navigation".length()) : name;
                Path dest = to.resolve(destName);
                Files.createDirectories(dest);
                try (Stream<Path> files = Files.list(folder)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        Path out = dest.resolve(f.getFileName());
                        // filter receives the source folder name, not the renamed one, so a
                        // navigation folder still gets the @+id rewrite.
                        if (f.toString().endsWith(".xml")) Files.writeString(out, filter(Files.readString(f), name));
                        else Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /**
     * The order matters: macros are inlined first, so their bodies also pass through the later
     * rewrites.
     */
    static String filter(String xml, String folder) {
        xml = xml.replaceAll("(?s)<macro name=\"[^\"]+\">.*?</macro>", "");
        Matcher mm = Pattern.compile("@macro/([\\w.]+)").matcher(xml);
        // An unknown macro keeps its reference text. quoteReplacement stops $ or a backslash in a
        // body from being read as a group reference.
        StringBuilder sb = new StringBuilder();
        while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), mm.group())));
        mm.appendTail(sb);
        xml = sb.toString();
        // The short form <id name="x"/> becomes <item type="id" name="x"/>.
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
        // e.g. <dimen name="w">50%</dimen> becomes a fraction item holding 50%.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([-\\d.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // There are three alternatives: an android: attr declaration, an android: style item
        // (self-closing or with a body), and an android: XML attribute. Group 1, 2 or 4 holds the
        // name.
        Matcher am = Pattern.compile("(?s)<attr name=\"android:(\\w+)\"[^>]*/>|<item name=\"android:(\\w+)\"[^>]*(/>|>.*?</item>)|\\sandroid:(\\w+)=\"[^\"]*\"").matcher(xml);
        sb = new StringBuilder();
        while (am.find()) {
            String attr = am.group(1) != null ? am.group(1) : am.group(2) != null ? am.group(2) : am.group(4);
            // The match is kept when the framework knows the name and removed otherwise, e.g.
            // android:foo="1" vanishes from a tag when foo is not in frameworkAttrs.
            am.appendReplacement(sb, frameworkAttrs.contains(attr) ? Matcher.quoteReplacement(am.group()) : "");
        }
        am.appendTail(sb);
        xml = sb.toString().replace("@navigation/", "@xml/");
        // In these folders, an attribute value @id/x becomes @+id/x, so aapt creates the id even
        // when nothing else declares it.
        if (folder.startsWith("layout") || folder.startsWith("xml") || folder.startsWith("navigation") || folder.startsWith("menu"))
            xml = xml.replace("=\"@id/", "=\"@+id/");
        return xml;
    }

    // R.txt line: "int type name 0x7f..." or "int[] styleable name { 0x.., 0x.. }"
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        // Keys look like "int id foo" and the value is the rest of the line; LinkedHashMap keeps
        // file order, and a missing file gives an empty map.
        Map<String, String> out = new LinkedHashMap<>();
        if (!Files.exists(rtxt)) return out;
        for (String line : Files.readAllLines(rtxt)) {
            // The split limit of 4 keeps an array value with its spaces in one piece; lines with
            // fewer fields are dropped.
            String[] p = line.trim().split(" ", 4);
            if (p.length == 4) out.put(p[0] + " " + p[1] + " " + p[2], p[3]);
        }
        return out;
    }

    static void writeRClasses(List<Path> libs, Path appRes, List<String> appPackages) throws IOException {
        // Values always come from the combined R.txt, while a library's own R.txt only picks which
        // names its class lists.
        Map<String, String> all = readSymbols(work.resolve("R.txt"));
        for (Path lib : libs) {
            Path manifest = lib.resolve("AndroidManifest.xml");
            Map<String, String> own = readSymbols(lib.resolve("R.txt"));
            // A library without an R.txt or a manifest gets no class, and so does one whose
            // manifest has no package attribute.
            if (own.isEmpty() || !Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(manifest));
            if (m.find()) writeR(m.group(1), own.keySet(), all);
        }
        // The app set is computed once and written unchanged under each package named on the
        // command line.
        Set<String> appOwn = appSymbols(appRes, all);
        for (String pkg : appPackages) writeR(pkg, appOwn, all);
    }

    static Set<String> appSymbols(Path res, Map<String, String> all) throws IOException {
        Set<String> names = new HashSet<>();
        if (Files.isDirectory(res)) {
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String folder = f.getParent().getFileName().toString(), type = folder.split("-")[0];
                    if (f.toString().endsWith(".xml")) {
                        String xml = Files.readString(f);
                        Matcher ids = Pattern.compile("@\\+id/(\\w+)").matcher(xml);
                        while (ids.find()) names.add("id " + ids.group(1));
                        if (type.equals("values")) {
                            // Any opening tag with a name attribute matches, e.g. <color
                            // name="x">; dots in names become underscores, as in R field names.
                            Matcher v = Pattern.compile("<([\\w-]+)\\b[^>]*?\\bname=\"([\\w.:]+)\"([^>]*)>").matcher(xml);
                            while (v.find()) {
                                String tag = v.group(1), name = v.group(2).replace('.', '_');
                                Matcher t = Pattern.compile("type=\"(\\w+)\"").matcher(v.group() );
                                // An item uses its type attribute, tags ending in -array map to
                                // array, declare-styleable maps to styleable, and other tags keep
                                // their own name.
                                String rtype = tag.equals("item") && t.find() ? t.group(1) : tag.endsWith("-array") ? "array"
                                        : tag.equals("declare-styleable") ? "styleable" : tag;
                                // A styleable has an array field and one index field per
                                // attribute, e.g. Foo and Foo_bar, so every styleable key equal to
                                // the name or starting with name_ is taken.
                                if (rtype.equals("styleable")) {
                                    for (String key : all.keySet()) {
                                        String n = key.split(" ")[2];
                                        if (key.split(" ")[1].equals("styleable") && (n.equals(name) || n.startsWith(name + "_"))) names.add("styleable " + n);
                                    }
                                } else if (!name.startsWith("android:")) names.add(rtype + " " + name);
                            }
                        }
                    }
                    if (!type.equals("values")) {
                        // e.g. drawable-hdpi/icon.9.png gives "drawable icon"; navigation maps to
                        // xml, as in copyRes.
                        String name = f.getFileName().toString().replaceAll("\\..*$", "");
                        names.add((type.equals("navigation") ? "xml" : type.equals("mipmap") ? "mipmap" : type) + " " + name);
                    }
                }
            }
        }
        Set<String> keys = new LinkedHashSet<>();
        // Names with no entry in R.txt are dropped, and the result follows R.txt order.
        for (String key : all.keySet()) {
            String[] p = key.split(" ");
            if (names.contains(p[1] + " " + p[2])) keys.add(key);
        }
        return keys;
    }

    static void writeR(String pkg, Collection<String> keys, Map<String, String> all) throws IOException {
        // TreeMap sorts the nested classes by type, so the output is the same from run to run.
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (String key : keys) {
            String[] p = key.split(" ");
            String value = all.get(key);
            // If this prefixed entry is absent, for instance because filter removed an
            // android:lStar attribute the framework lacks, the value of the unprefixed entry is
            // used.
            if (value == null && key.equals("int styleable ColorStateListItem_android_lStar")) value = all.get("int styleable ColorStateListItem_lStar");
            // Any other missing key still compiles, as an empty array or 0.
            if (value == null) value = p[0].equals("int[]") ? "{ }" : "0";
            if (p[0].equals("int[]")) value = "new int[] " + value;
            classes.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("    public static ").append(p[0].equals("int") ? "final int " : "final int[] ").append(p[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : classes.entrySet())
            src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        src.append("}\n");
        // e.g. package a.b.c is written to gen/a/b/c/R.java, replacing any file aapt wrote there.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src);
    }

    static String run(List<String> cmd) throws IOException, InterruptedException {
        // stderr is merged so the exception shows aapt's errors. The output is read fully before
        // waitFor, so a full pipe cannot stall the process.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IOException(String.join(" ", cmd.subList(0, 2)) + " failed:\n" + out);
        return out;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts the deepest paths first, so children are deleted before their
            // folders.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
