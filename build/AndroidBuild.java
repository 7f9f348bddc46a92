// The build step that Maven runs before compiling (exec-maven-plugin, JDK only, run as a
// single-file program: java build/AndroidBuild.java <target dir> <framework-res.apk>).
//  1. copies src/main/java, less the files named in build/out-of-build.txt, to target/src-in;
//  2. unzips each AAR's classes.jar (and libs/*.jar) onto the class path: target/classes, or
//     target/test-classes for an AAR that only the tests bring;
//  3. lowers the AARs' res/ to what Debian's aapt v1 (framework API 29) reads, and compiles it with
//     src/main/res and src/main/AndroidManifest.xml into target/resources.ap_;
//  4. writes R.java for the app's package, the project's other R packages and each AAR's package;
//  5. writes com/android/tools/test_config.properties, where Robolectric finds the manifest and
//     the resource APK.
import java.io.*;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * State is kept in static fields and filled in main's order: frameworkAttrs and frameworkNames
 * once from aapt's dump, macros per AAR while lowering, and libraryClasses while unpacking.
 * Project paths resolve against base and outputs against target.
 */
public class AndroidBuild {
    /**
     * Package of the main R class, and the custom package given to Robolectric in the test config.
     */
    static final String APP_PACKAGE = "com.zensato.apps.humandroid";
    // Other packages whose R the project's code imports: the same resources under their names.
    static final String[] PROJECT_R_PACKAGES = {
        "com.selvavik.apps.tcp_employee", "com.zensato.app.core", "com.zensato.app.tcp",
        "com.zensato.apps.humanityV3"
    };
    /**
     * Highest API level kept: a resource directory whose name ends in -vN with N above this, such
     * as drawable-v31, is deleted whole before aapt sees it.
     */
    static final int MAX_API = 29;
    // AARs whose resources are left out: the app shows none of their screens, and aapt v1
    // can't link them (intercom: layouts need the flexbox attributes, which nothing brings).
    static final Set<String> NO_RES = Set.of("intercom-sdk-base");

    /**
     * The working directory at start. src/main, build/ and the exclusion list are all found from
     * it, so the program has to be started in the project root.
     */
    static Path base = Paths.get("").toAbsolutePath();
    /**
     * Output root from the first argument, made absolute so that the paths written to
     * test_config.properties work from any directory.
     */
    static Path target;
    /**
     * The framework APK, used by aapt as its -I include and also as the source of public framework
     * names.
     */
    static Path frameworkRes;
    /**
     * Public framework attribute names without a prefix, e.g. textColor. It stays empty until
     * loadFrameworkNames runs, which lowerResources does first.
     */
    static Set<String> frameworkAttrs = new HashSet<>();
    static Set<String> frameworkNames = new HashSet<>();

    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]).toAbsolutePath();
        frameworkRes = Paths.get(args[1]);
        copySources();
        List<Aar> aars = unpackAars();
        // Needs libraryClasses from unpackAars; run earlier, it would delete the AARs' classes
        // along with the project's.
        removeStaleClasses();
        compileResources(aars);
        // Written after removeStaleClasses, which deletes every file in target/classes that was
        // not unpacked from an AAR, this one included.
        writeTestConfig();
    }

    // ---- 1. sources -------------------------------------------------------------------------

    static void copySources() throws IOException {
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("src-in");
        List<String> excluded = new ArrayList<>();
        // OUT_OF_BUILD names another list for a trial build (e.g. everything in, to see each file's own errors).
        String list = System.getenv().getOrDefault("OUT_OF_BUILD", "build/out-of-build.txt");
        // Each entry is a path relative to src/main/java: an exact file, or a directory prefix
        // when it ends in /. Text after # is a comment, and blank lines are ignored.
        for (String line : Files.readAllLines(base.resolve(list))) {
            int hash = line.indexOf('#');
            String entry = (hash >= 0 ? line.substring(0, hash) : line).trim();
            if (!entry.isEmpty()) excluded.add(entry);
        }
        Set<Path> kept = new HashSet<>();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Backslashes become / so that entries written with / also match paths on Windows.
                String rel = src.relativize(file).toString().replace('\\', '/');
                boolean out1 = false;
                for (String e : excluded) {
                    if (rel.equals(e) || (e.endsWith("/") && rel.startsWith(e))) { out1 = true; break; }
                }
                if (out1) continue;
                Path dest = out.resolve(rel);
                // Recorded even when the copy is skipped, so the cleanup below keeps the file.
                kept.add(dest);
                // A copy with the same modification time and size counts as current.
                // COPY_ATTRIBUTES below puts the source's time on the copy, which is what lets
                // this check match on the next run.
                if (Files.exists(dest) && Files.getLastModifiedTime(dest).equals(Files.getLastModifiedTime(file))
                        && Files.size(dest) == Files.size(file)) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(file, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // Files in src-in with no kept source, whether removed or newly excluded, are deleted so
        // the compiler no longer sees them; empty directories stay.
        if (Files.exists(out)) {
            try (Stream<Path> files = Files.walk(out)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    if (!kept.contains(f)) Files.delete(f);
                }
            }
        }
    }

    // ---- 2. AARs ----------------------------------------------------------------------------

    static class Aar {
        /**
         * File name without .aar, keeping any version suffix.
         */
        String name;
        /**
         * The package attribute from its manifest. It stays null when none is found, and then no R
         * is written for this AAR.
         */
        String pkg;
        /**
         * Where its lowered res/ lives. The directory may not exist, for example when the AAR has
         * no resources.
         */
        Path res;
        /**
         * Example: the R.txt line int color primary 0x7f010000 adds the entry color primary.
         */
        Set<String> symbols = new HashSet<>(); // "type name" from its R.txt
    }

    static List<Aar> unpackAars() throws Exception {
        // Only main AARs are returned, so only their resources and R packages reach
        // compileResources.
        List<Aar> result = new ArrayList<>();
        Set<String> mainNames = new HashSet<>();
        Path mainDir = target.resolve("aars/main");
        Path testDir = target.resolve("aars/test");
        if (Files.isDirectory(mainDir)) {
            try (Stream<Path> s = Files.list(mainDir)) {
                // Sorted so the AARs are unpacked in the same order on every run.
                for (Path aar : s.sorted().collect(Collectors.toList())) {
                    mainNames.add(aar.getFileName().toString());
                    result.add(unpack(aar, target.resolve("classes"), true));
                }
            }
        }
        if (Files.isDirectory(testDir)) {
            try (Stream<Path> s = Files.list(testDir)) {
                for (Path aar : s.sorted().collect(Collectors.toList())) {
                    // A test AAR whose file name matches a main one is skipped, so that library
                    // lands only in target/classes. The same library in another version does not
                    // match.
                    if (mainNames.contains(aar.getFileName().toString())) continue;
                    unpack(aar, target.resolve("test-classes"), false);
                }
            }
        }
        return result;
    }

    static Aar unpack(Path aarFile, Path classesDir, boolean withRes) throws Exception {
        Aar aar = new Aar();
        aar.name = aarFile.getFileName().toString().replaceAll("\\.aar$", "");
        Path resDir = target.resolve("aar-res/" + aar.name);
        // The marker lists the class-path entries last extracted from this AAR, one per line, and
        // its modification time records when.
        Path marker = target.resolve("aar-res/" + aar.name + ".unpacked");
        List<String> extracted = new ArrayList<>();
        // Unpacked again when the AAR or this build step (which rewrites what it unpacks) is newer.
        boolean fresh = Files.exists(marker)
                && Files.getLastModifiedTime(marker).compareTo(Files.getLastModifiedTime(aarFile)) >= 0
                && Files.getLastModifiedTime(marker).compareTo(Files.getLastModifiedTime(base.resolve("build/AndroidBuild.java"))) >= 0
                && Files.exists(classesDir)
                && Files.readAllLines(marker).stream().allMatch(f -> Files.exists(classesDir.resolve(f)));
        // The manifest and R.txt are read even when fresh, because pkg and symbols are rebuilt on
        // each run; only extraction is skipped.
        try (ZipFile zip = new ZipFile(aarFile.toFile())) {
            for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                String n = e.getName();
                if (n.equals("AndroidManifest.xml")) {
                    String manifest = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    if (m.find()) aar.pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    // Lines are type, resource type, name and value, separated by spaces. int
                    // string app_name 0x7f0e0001 gives string app_name, and int[] styleable View {
                    // … } gives styleable View.
                    for (String line : new String(zip.getInputStream(e).readAllBytes(), "UTF-8").split("\n")) {
                        String[] p = line.trim().split(" ");
                        if (p.length >= 3) aar.symbols.add(p[1] + " " + p[2]);
                    }
                } else if (!fresh && (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) {
                    unzipJar(zip.getInputStream(e), classesDir, extracted);
                } else if (!fresh && withRes && !NO_RES.contains(aar.name.replaceAll("-[0-9][^-]*$", "")) && n.startsWith("res/") && !e.isDirectory()) {
                    Path dest = resDir.resolve(n);
                    Files.createDirectories(dest.getParent());
                    Files.copy(zip.getInputStream(e), dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Repeated here so that the lowering below also skips NO_RES AARs.
        if (NO_RES.contains(aar.name.replaceAll("-[0-9][^-]*$", ""))) withRes = false;
        // Lowering rewrites files in place, so it runs only right after extraction. When fresh,
        // the files on disk are already lowered.
        if (!fresh && withRes && Files.isDirectory(resDir.resolve("res"))) lowerResources(resDir.resolve("res"));
        if (!fresh) {
            Files.createDirectories(marker.getParent());
            // Written last, after extraction and lowering have finished, including for test AARs.
            Files.write(marker, extracted);
        }
        // Only files in target/classes are recorded. The marker is read instead of extracted so
        // that a fresh AAR, which extracted nothing this run, is still recorded.
        if (classesDir.equals(target.resolve("classes"))) {
            for (String f : Files.readAllLines(marker)) libraryClasses.add(classesDir.resolve(f));
        }
        // Set even when the directory does not exist; compileResources checks for it before
        // passing it to aapt.
        aar.res = resDir.resolve("res");
        return aar;
    }

    /**
     * Absolute paths of the class-path files listed in the markers of main AARs. Filled by unpack
     * and read by removeStaleClasses.
     */
    static Set<Path> libraryClasses = new HashSet<>();

    /** Deletes from target/classes what the project compiled before, so that a file moved out
     *  of the build leaves no class behind; the AARs' classes stay. */
    static void removeStaleClasses() throws IOException {
        Path classes = target.resolve("classes");
        if (!Files.isDirectory(classes)) return;
        try (Stream<Path> s = Files.walk(classes)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Anything not recorded from an AAR is removed, including compiled project classes
                // and any other file placed there earlier.
                if (!libraryClasses.contains(f)) Files.delete(f);
            }
        }
    }

    static void unzipJar(InputStream in, Path dir, List<String> extracted) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // Skipped: directories, and META-INF entries other than service files and
            // .kotlin_module files. Because && binds tighter than ||, the three META-INF tests
            // form one group.
            if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/")
                    && !e.getName().endsWith(".kotlin_module")) continue;
            // normalize() folds .. segments, so an entry such as ../x resolves outside dir and the
            // next check skips it.
            Path dest = dir.resolve(e.getName()).normalize();
            if (!dest.startsWith(dir)) continue;
            Files.createDirectories(dest.getParent());
            // readAllBytes stops at the end of the current entry, not at the end of the whole jar.
            byte[] bytes = zin.readAllBytes();
            Files.write(dest, e.getName().endsWith(".class") ? jetify(bytes) : bytes);
            // Names are recorded relative to dir, which is how the marker stores them.
            extracted.add(e.getName());
        }
    }

    // Old support-library classes that a library still calls (material-calendarview 1.4.3 pages
    // with the support ViewPager), and their AndroidX names, as Android's jetifier maps them.
    static final String[][] JETIFY = {
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
        {"android/support/v4/util/SparseArrayCompat", "androidx/collection/SparseArrayCompat"},
    };

    /** Rewrites the class names in a class file's constant pool by JETIFY. */
    static byte[] jetify(byte[] c) throws IOException {
        // Walks the constant pool entry by entry, rewriting only Utf8 entries, and copies
        // everything after the pool unchanged.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(c.length + 64);
        DataOutputStream out = new DataOutputStream(buf);
        out.writeLong(in.readLong()); // magic and version
        // The pool count is one more than the number of slots used, so i runs from 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // Tag 1 is Utf8. readUTF and writeUTF use the same 2-byte length and modified
                // UTF-8 as class files. Replacing substrings also covers descriptors:
                // Landroid/support/v4/view/ViewPager; becomes
                // Landroidx/viewpager/widget/ViewPager;, and nested names like ViewPager$X change
                // the same way.
                case 1: {
                    String text = in.readUTF(), mapped = text;
                    for (String[] m : JETIFY) mapped = mapped.replace(m[0], m[1]);
                    changed |= !mapped.equals(text);
                    out.writeUTF(mapped);
                    break;
                }
                // Long and double take 8 bytes and two pool slots, hence the extra i++.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // Class, String, MethodType, Module and Package each hold one 2-byte index.
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // MethodHandle holds a 1-byte kind and a 2-byte index.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // Integer, Float, the field and method refs, NameAndType, Dynamic and
                // InvokeDynamic take 4 bytes.
                default: out.writeInt(in.readInt()); break; // 3, 4, 9-12, 17, 18
            }
        }
        // When nothing was mapped, the original array is returned and the rebuilt copy is
        // discarded.
        if (!changed) return c;
        // The rest of the file can be copied byte for byte because the entry count and order stay
        // the same; only Utf8 lengths may change.
        out.write(in.readAllBytes());
        return buf.toByteArray();
    }

    // ---- 3. resources -----------------------------------------------------------------------

    static void loadFrameworkNames() throws Exception {
        // aapt runs once per build. The sets are cached after the first call, which lowerResources
        // makes before lowering each AAR.
        if (!frameworkAttrs.isEmpty()) return;
        Process p = new ProcessBuilder("aapt", "dump", "resources", frameworkRes.toString())
                .redirectErrorStream(true).start();
        // Matches aapt's spec lines and captures the type, the name and the hexadecimal flags.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+): flags=0x(\\w+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (!m.find()) continue;
                // Bit 0x40000000 of the flags marks a public resource. Private ones are left out,
                // so any reference to them counts as unknown.
                boolean isPublic = (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0;
                if (!isPublic) continue;
                frameworkNames.add(m.group(1) + "/" + m.group(2));
                if (m.group(1).equals("attr")) frameworkAttrs.add(m.group(2));
            }
        }
        // The output is read to the end before waiting, so aapt cannot stall on a full pipe.
        p.waitFor();
    }

    static int apiOf(String dirName) {
        // drawable-v31 gives 31 and values-night-v29 gives 29. A name without a trailing -vN, such
        // as layout, gives 0 and is kept.
        Matcher m = Pattern.compile("-v(\\d+)$").matcher(dirName);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /** Drops what aapt v1 against API 29 cannot read: newer qualifier dirs, attributes and refs. */
    static Map<String, String> macros = new HashMap<>();

    static void lowerResources(Path res) throws Exception {
        loadFrameworkNames();
        macros.clear();
        // All macros are gathered before any file is rewritten, because a layout may use a macro
        // declared in a values file. Only macros whose body is plain text match the pattern.
        try (Stream<Path> s = Files.walk(res)) {
            Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = macro.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        for (Path dir : dirs) {
            // Only direct subdirectories of res are examined, and each one non-recursively,
            // following res/'s one-level layout.
            if (apiOf(dir.getFileName().toString()) > MAX_API) { deleteTree(dir); continue; }
            try (Stream<Path> s = Files.list(dir)) {
                for (Path f : s.collect(Collectors.toList())) {
                    if (f.toString().endsWith(".xml")) lowerXml(f);
                }
            }
        }
    }

    static boolean unknownFrameworkRef(String v) {
        if (v == null) return false;
        // ?android:attr/colorAccent and ?android:colorAccent both give the name colorAccent, which
        // is checked as an attribute. @android:color/white gives color and white, checked as
        // color/white. Values that are not android: references return false.
        Matcher m = Pattern.compile("[?@]\\+?android:(?:attr/)?(\\w+)/?(\\S*)").matcher(v.trim());
        if (!m.matches()) return false;
        if (v.trim().startsWith("?") || m.group(2).isEmpty()) {
            String name = m.group(2).isEmpty() ? m.group(1) : m.group(2);
            return !frameworkAttrs.contains(name);
        }
        return !frameworkNames.contains(m.group(1) + "/" + m.group(2));
    }

    static void lowerXml(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the getNamespaceURI and getLocalName calls in
        // lowerElement.
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(f.toFile());
        // A one-element array lets the recursive calls report a change back to this frame.
        boolean[] changed = {false};
        lowerElement(doc.getDocumentElement(), changed);
        // Files with nothing lowered are left untouched on disk.
        if (!changed[0]) return;
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.transform(new DOMSource(doc), new StreamResult(f.toFile()));
    }

    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    static void lowerElement(Element el, boolean[] changed) {
        NamedNodeMap attrs = el.getAttributes();
        // Goes from the last attribute to the first, because removing one shifts the indices of
        // the later ones.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            String v = a.getValue();
            // Follows macro chains such as @macro/a → @macro/b → @color/x for at most 10 hops. An
            // unknown macro name leaves the value as it is.
            for (int depth = 0; v.startsWith("@macro/") && depth < 10; depth++) {
                v = macros.getOrDefault(v.substring(7), v);
            }
            if (v.startsWith("@id/")) v = "@+id/" + v.substring(4);  // aapt v1 wants ids declared before use
            if (!v.equals(a.getValue())) { a.setValue(v); changed[0] = true; }
            // Removes, for example, an android:lStar attribute that API 29's public attributes
            // lack, as well as any attribute whose value points at an unknown framework resource.
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !frameworkAttrs.contains(a.getLocalName())) {
                el.removeAttributeNode(a); changed[0] = true;
            } else if (unknownFrameworkRef(a.getValue())) {
                el.removeAttributeNode(a); changed[0] = true;
            }
        }
        // Children are collected first, because removing or replacing them during the sibling walk
        // would lose its place.
        List<Element> children = new ArrayList<>();
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) children.add((Element) n);
        }
        for (Element c : children) {
            String name = c.getAttribute("name");
            boolean drop = false;
            if (el.getTagName().equals("declare-styleable") && c.getTagName().equals("attr")
                    && name.startsWith("android:") && !frameworkAttrs.contains(name.substring(8))) {
                // Keeps the index field (e.g. ColorStateListItem_android_lStar) that the AAR's classes read.
                c.setAttribute("name", "android_" + name.substring(8));
                // The format makes this the definition of a library attribute named
                // android_<name>, not a reference to an undefined one. continue skips recursion
                // into it.
                c.setAttribute("format", "reference|string|integer|boolean|color|float|dimension|fraction");
                changed[0] = true; continue;
            }
            // Drops attributes, style items and public entries that name a non-public framework
            // attribute, e.g. a style item named android:lStar.
            if ((c.getTagName().equals("attr") || c.getTagName().equals("item") || c.getTagName().equals("public"))
                    && name.startsWith("android:") && !frameworkAttrs.contains(name.substring(8))) drop = true;
            // Drops an element whose only content is an unknown framework reference, such as
            // <item>?android:attr/lStar</item>.
            if (c.getChildNodes().getLength() == 1 && c.getFirstChild() instanceof Text
                    && unknownFrameworkRef(c.getTextContent())) drop = true;
            // Macro declarations are already inlined. Overlayable and staging-public-group
            // elements are removed outright.
            if (c.getTagName().equals("macro") || c.getTagName().equals("overlayable")
                    || c.getTagName().equals("staging-public-group") || c.getTagName().equals("staging-public-group-final")) drop = true;
            if (drop) { el.removeChild(c); changed[0] = true; continue; }
            // Text that is a macro reference is replaced by its value, with the same 10-hop limit
            // as attribute values.
            if (c.getChildNodes().getLength() == 1 && c.getFirstChild() instanceof Text) {
                String v = c.getTextContent().trim();
                for (int depth = 0; v.startsWith("@macro/") && depth < 10; depth++) {
                    v = macros.getOrDefault(v.substring(7), v);
                }
                if (!v.equals(c.getTextContent().trim())) { c.setTextContent(v); changed[0] = true; }
            }
            // Reached only by android: attrs that survived the drop above, that is, public
            // framework ones.
            if (c.getTagName().equals("attr") && name.startsWith("android:") && c.hasAttribute("format")) {
                c.removeAttribute("format"); changed[0] = true;  // aapt v1 reads a format as a redefinition
            }
            // Example: <dimen name="w">50%</dimen> becomes <item type="dimen" name="w"
            // format="fraction">50%</item>.
            if (c.getTagName().equals("dimen") && c.getTextContent().trim().endsWith("%")) {
                Element item = el.getOwnerDocument().createElement("item");  // a fraction in a dimen
                item.setAttribute("type", "dimen");
                item.setAttribute("name", name);
                item.setAttribute("format", "fraction");
                item.setTextContent(c.getTextContent().trim());
                el.replaceChild(item, c); changed[0] = true; continue;
            }
            // Applies only to ids directly under <resources>: <id name="x"/> becomes <item
            // type="id" name="x"/>.
            if (c.getTagName().equals("id") && el.getTagName().equals("resources")) {
                Element item = el.getOwnerDocument().createElement("item");  // aapt v1 knows <item type="id">
                item.setAttribute("type", "id");
                item.setAttribute("name", name);
                el.replaceChild(item, c); changed[0] = true; continue;
            }
            // Recurses only into children kept as they are; dropped and replaced ones were already
            // handled above.
            lowerElement(c, changed);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order lists a/b/c before a/b before a, so each directory is empty by the
            // time it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void compileResources(List<Aar> aars) throws Exception {
        Path gen = target.resolve("aapt-gen");
        // Cleared each run so that R.txt is always from this aapt run.
        if (Files.exists(gen)) deleteTree(gen);
        Files.createDirectories(gen);
        // -J writes aapt's own R.java into gen, and --output-text-symbols writes R.txt there. Only
        // R.txt is used below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-crunch",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-J", gen.toString(), "--output-text-symbols", gen.toString()));
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            // With several -S directories, aapt takes the first definition found from left to
            // right, so the app's res, added first, wins over the AARs'.
            cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString());
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString());
        }
        for (Aar aar : aars) {
            // AARs whose res directory doesn't exist add nothing.
            if (Files.isDirectory(aar.res)) { cmd.add("-S"); cmd.add(aar.res.toString()); }
        }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read fully before waiting, so aapt cannot stall on a full pipe. It is shown
        // only when aapt fails.
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed");
        }
        List<String> symbols = Files.readAllLines(gen.resolve("R.txt"));
        Path rDir = target.resolve("generated-sources/r");
        if (Files.exists(rDir)) deleteTree(rDir);
        // The app package and each project package get the full symbol list with identical values,
        // so code importing any of these R classes sees the same ids.
        writeR(rDir, APP_PACKAGE, symbols, null);
        for (String pkg : PROJECT_R_PACKAGES) writeR(rDir, pkg, symbols, null);
        Set<String> done = new HashSet<>(List.of(PROJECT_R_PACKAGES));
        done.add(APP_PACKAGE);
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Aar aar : aars) {
            // Skipped: AARs with no manifest package, with no R.txt entries, or with a package
            // already written. AARs that share a package merge their names, and the TreeMap writes
            // packages in sorted order.
            if (aar.pkg == null || aar.symbols.isEmpty() || done.contains(aar.pkg)) continue;
            byPackage.computeIfAbsent(aar.pkg, k -> new HashSet<>()).addAll(aar.symbols);
        }
        // Values come from aapt's R.txt for the whole app, so the ids match resources.ap_. The
        // AAR's own R.txt only decides which names appear.
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) writeR(rDir, e.getKey(), symbols, e.getValue());
    }

    /** R.java from aapt's text symbols; only the names in {@code keep} when it is given. */
    static void writeR(Path rDir, String pkg, List<String> symbols, Set<String> keep) throws IOException {
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (String line : symbols) {
            // int color primaryText 0x7f050001 yields public static final int primaryText =
            // 0x7f050001; inside class color. The limit of 4 keeps an array value like { 0x1, 0x2
            // } whole, which Java accepts as an initializer.
            String[] p = line.split(" ", 4);
            // Lines with fewer than four parts, such as blank ones, are skipped.
            if (p.length < 4) continue;
            String type = p[1], name = p[2], value = p[3];
            // Names in keep that are absent from symbols are simply not written.
            if (keep != null && !keep.contains(type + " " + name)) continue;
            StringBuilder sb = classes.computeIfAbsent(type, k -> new StringBuilder());
            sb.append("    public static final ").append(p[0]).append(' ').append(name).append(" = ")
              .append(value).append(";\n");
        }
        if (keep != null) {
            // A library reads the index of a framework attribute newer than API 29 (android:lStar),
            // which the lowered resources lack: point it at the library's own attribute of that name.
            Map<String, String> indices = new HashMap<>();
            for (String line : symbols) {
                String[] p = line.split(" ", 4);
                // Only int styleable lines are taken, which are attribute indices, not the int[]
                // arrays.
                if (p.length == 4 && p[0].equals("int") && p[1].equals("styleable")) indices.put(p[2], p[3]);
            }
            // Walks keep in sorted order. If keep holds styleable ColorStateListItem_android_lStar
            // but the app's symbols lack it, the index of ColorStateListItem_lStar, when present,
            // is written under the android_ name.
            for (String k : new TreeSet<>(keep)) {
                Matcher m = Pattern.compile("styleable (\\w+)_android_(\\w+)").matcher(k);
                // substring(10) drops the word styleable and its following space.
                if (!m.matches() || indices.containsKey(k.substring(10))) continue;
                String own = indices.get(m.group(1) + "_" + m.group(2));
                if (own == null) continue;
                classes.computeIfAbsent("styleable", t -> new StringBuilder()).append("    public static final int ")
                        .append(k.substring(10)).append(" = ").append(own).append(";\n");
            }
        }
        StringBuilder out = new StringBuilder("/* Generated by build/AndroidBuild.java from aapt's symbols. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        // One nested class per resource type, in sorted order.
        for (Map.Entry<String, StringBuilder> e : classes.entrySet()) {
            out.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        }
        out.append("}\n");
        // Package a.b.c goes to a/b/c/R.java under generated-sources/r, which compileResources
        // wipes before writing.
        Path file = rDir.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, out);
    }

    // ---- 5. Robolectric -----------------------------------------------------------------------

    static void writeTestConfig() throws IOException {
        // Placed under target/classes so it is on the class path. base and target are absolute, so
        // the paths written are absolute too.
        Path file = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(file.getParent());
        // The assets path is written even when src/main/assets does not exist.
        String text = "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + base.resolve("src/main/assets") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n";
        Files.writeString(file, text);
    }
}
