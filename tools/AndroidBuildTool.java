import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * The Android steps of the Maven build, JDK only, run as {@code java tools/AndroidBuildTool.java <step> --key value ...}.
 * <ul>
 *   <li>{@code aar-classes --aars DIR --out DIR}: unzips classes.jar and libs/*.jar of every AAR in DIR into out.</li>
 *   <li>{@code resources --aars DIR --manifest F --res DIR --assets DIR --rid R$id.java --package P --extra-packages a:b
 *       --work DIR --java-out DIR --apk F --android-all JAR}: runs Debian's aapt over the app's res and the AARs' res
 *       and writes R.java files and the resource apk, in the type layout that the code's literals use (below).</li>
 * </ul>
 * Debian's aapt (Android 10) needs three things that this step does around it:
 * <ul>
 *   <li>AAR resources are made readable for aapt1: aapt2's {@code <id name>} becomes {@code <item type="id">}, framework
 *       attributes newer than its framework-res.apk are dropped (and put back into R.styleable afterwards, with their ids
 *       from android-all), and {@code format} is stripped from framework attributes in declare-styleables.</li>
 *   <li>{@code R$id.java} is the table of view ids: each constant becomes an id with the same value (ids.xml + public.xml).</li>
 *   <li>aapt accepts only attr at type id 0x01, but the code's literals have anim there: anim is built on a spare type id
 *       and moved to 0x01 afterwards, in resources.arsc, in every compiled XML and in the R.java files.</li>
 * </ul>
 */
public class AndroidBuildTool {

    public static void main(String[] args) throws Exception {
        Map<String, List<String>> opts = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i += 2) {
            opts.computeIfAbsent(args[i].replaceFirst("^--", ""), k -> new ArrayList<>()).add(args[i + 1]);
        }
        switch (args[0]) {
            case "aar-classes" -> aarClasses(Path.of(one(opts, "aars")), Path.of(one(opts, "out")));
            case "resources" -> resources(opts);
            default -> throw new IllegalArgumentException("unknown step " + args[0]);
        }
    }

    static String one(Map<String, List<String>> opts, String key) {
        List<String> v = opts.get(key);
        if (v == null) throw new IllegalArgumentException("missing --" + key);
        return v.get(0);
    }

    static List<Path> aars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (var s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /** Unzips the classes of every AAR (classes.jar, libs/*.jar) into out; META-INF and R classes are left out. */
    static void aarClasses(Path aarDir, Path out) throws IOException {
        int n = 0;
        for (Path aar : aars(aarDir)) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String name = e.getName();
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                            n += unzipClasses(jar, out);
                        }
                    }
                }
            }
        }
        System.out.println("aar-classes: " + n + " entries into " + out);
    }

    static int unzipClasses(ZipInputStream jar, Path out) throws IOException {
        int n = 0;
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String name = e.getName();
            if (e.isDirectory() || name.startsWith("META-INF/")) continue;
            Path target = out.resolve(name).normalize();
            if (!target.startsWith(out)) continue;
            Files.createDirectories(target.getParent());
            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
            n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- resources

    /** Type ids of the code's literals (aapt2's order); types not named here get spare ids from 0x14 up. */
    static final List<String> TYPE_ORDER = List.of("anim", "animator", "array", "attr", "bool", "color", "dimen", "drawable",
            "id", "integer", "interpolator", "layout", "menu", "mipmap", "plurals", "raw", "string", "style", "xml");
    static final String AAPT = "aapt";
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    static void resources(Map<String, List<String>> o) throws Exception {
        Path work = Path.of(one(o, "work"));
        Path javaOut = Path.of(one(o, "java-out"));
        deleteTree(work);
        deleteTree(javaOut);
        Files.createDirectories(work);
        Files.createDirectories(javaOut);
        Set<String> frameworkAttrs = frameworkAttrs();

        // 1. AAR res, made readable for aapt1
        List<Path> aarRes = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        Set<String> droppedStyleableAttrs = new TreeSet<>();
        for (Path aar : aars(Path.of(one(o, "aars")))) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = work.resolve("aar-res").resolve(name);
            boolean hasRes = false;
            Map<String, String> macros = new HashMap<>();
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.getName().equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) packages.add(m.group(1));
                    }
                    if (!e.getName().startsWith("res/") || e.isDirectory() || newerThanFramework(e.getName())) continue;
                    Path target = dir.resolve(e.getName()).normalize();
                    if (!target.startsWith(dir.normalize())) continue;
                    Files.createDirectories(target.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (e.getName().endsWith(".xml") && MACRO.matcher(new String(data, StandardCharsets.UTF_8)).find()) {
                        Matcher mm = MACRO.matcher(new String(data, StandardCharsets.UTF_8));
                        while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
                    }
                    if (e.getName().endsWith(".xml")) {
                        data = downgradeXml(new String(data, StandardCharsets.UTF_8), frameworkAttrs, droppedStyleableAttrs, aar.getFileName() + "!" + e.getName())
                                .getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(target, data);
                    hasRes = true;
                }
            }
            if (!macros.isEmpty()) expandMacros(dir, macros);
            if (hasRes) aarRes.add(dir.resolve("res"));
        }

        // 2. the app's res, staged; ids and pins from R$id.java beside it
        Path app = work.resolve("staged-res/0");
        Path generated = work.resolve("staged-res/1");
        Path res = Path.of(one(o, "res"));
        if (Files.isDirectory(res)) copyTree(res, app);
        Files.createDirectories(app);
        Files.createDirectories(generated.resolve("values"));
        Map<String, String> appPublic = publicPins(List.of(app));
        writeIds(Path.of(one(o, "rid")), generated.resolve("values"), appPublic);

        // 3. every type present gets a pin (aapt gives an unpinned type the lowest free id); anim goes to a spare id
        List<Path> allRes = new ArrayList<>(List.of(app, generated));
        allRes.addAll(aarRes);
        Map<String, String> typeEntry = typesPresent(allRes);
        Set<String> pinnedTypes = new HashSet<>();
        for (String pin : publicPins(List.of(app, generated)).values()) {
            pinnedTypes.add(pin.substring(0, pin.indexOf('/')));
        }
        int spare = 0x14;
        Map<String, Integer> typeIds = new TreeMap<>();
        for (String type : typeEntry.keySet()) {
            int id = TYPE_ORDER.indexOf(type) + 1;
            typeIds.put(type, id > 0 ? id : spare++);
        }
        int animId = spare++;
        StringBuilder autoPins = new StringBuilder("<resources>\n");
        for (var e : typeEntry.entrySet()) {
            String type = e.getKey();
            if (type.equals("anim") || pinnedTypes.contains(type)) continue;
            autoPins.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>\n", type, e.getValue(), typeIds.get(type)));
        }
        if (typeEntry.containsKey("anim") && !pinnedTypes.contains("anim")) {
            autoPins.append(String.format("  <public type=\"anim\" name=\"%s\" id=\"0x7f%02x0000\"/>\n", typeEntry.get("anim"), animId));
        }
        Files.writeString(generated.resolve("values/public_types.xml"), autoPins.append("</resources>\n").toString());
        for (Path dir : List.of(app, generated)) moveAnimPins(dir, animId);

        // 4. aapt
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay",
                "-M", one(o, "manifest"), "-I", FRAMEWORK_RES, "-S", app.toString(), "-S", generated.toString()));
        for (Path r : aarRes) cmd.addAll(List.of("-S", r.toString()));
        String pkg = one(o, "package");
        cmd.addAll(List.of("-J", javaOut.toString(), "--custom-package", pkg));
        Set<String> extra = new LinkedHashSet<>(packages);
        for (String s : one(o, "extra-packages").split(":")) if (!s.isBlank()) extra.add(s);
        extra.remove(pkg);
        if (!extra.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", extra)));
        Path assets = Path.of(one(o, "assets"));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        Path apk = Path.of(one(o, "apk"));
        Files.createDirectories(apk.getParent());
        cmd.addAll(List.of("-F", apk.toString()));
        System.out.println(String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // 5. anim to 0x01, the dropped framework attributes back into R.styleable
        moveTypeInApk(apk, animId, 1);
        repairR(javaOut, animId, droppedStyleableAttrs, one(o, "android-all"));
    }

    /** Folders for API levels above framework-res.apk's (29) refer to framework resources aapt1 doesn't know. */
    static boolean newerThanFramework(String entry) {
        Matcher m = Pattern.compile("^res/[^/]*-v(\\d+)/").matcher(entry);
        return m.find() && Integer.parseInt(m.group(1)) > 29;
    }

    static Set<String> frameworkAttrs() throws Exception {
        Process p = new ProcessBuilder(AAPT, "dump", "resources", FRAMEWORK_RES).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        Matcher m = Pattern.compile("android:attr/(\\w+):").matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) attrs.add(m.group(1));
        p.waitFor();
        return attrs;
    }

    static final Pattern ANDROID_ATTR_USE = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"android:(\\w+)\"([^>]*?)(/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*>.*?</item>|<item\\s+name=\"android:(\\w+)\"[^>]*/>", Pattern.DOTALL);

    static final Pattern DECLARE_STYLEABLE = Pattern.compile("(<declare-styleable\\s+name=\"([^\"]+)\"[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);

    /** aapt2-only forms and framework attributes newer than framework-res.apk, made readable for aapt1;
     *  each attr dropped from a declare-styleable goes into dropped as "Styleable:attr". */
    static String downgradeXml(String xml, Set<String> known, Set<String> dropped, String where) {
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        StringBuilder out = new StringBuilder();
        Matcher s = DECLARE_STYLEABLE.matcher(xml);
        while (s.find()) {
            StringBuilder body = new StringBuilder();
            Matcher m = STYLEABLE_ATTR.matcher(s.group(3));
            while (m.find()) {
                String attr = m.group(1);
                String repl = "<attr name=\"android:" + attr + "\"/>";
                if (!known.contains(attr)) {
                    dropped.add(s.group(2) + ":" + attr);
                    System.out.println("resources: dropped android:" + attr + " from " + s.group(2) + " (" + where + ")");
                    repl = "";
                }
                m.appendReplacement(body, Matcher.quoteReplacement(repl));
            }
            m.appendTail(body);
            s.appendReplacement(out, Matcher.quoteReplacement(s.group(1) + body + s.group(4)));
        }
        s.appendTail(out);
        xml = out.toString();
        out = new StringBuilder();
        Matcher m = STYLE_ITEM.matcher(xml);
        while (m.find()) {
            String attr = m.group(1) != null ? m.group(1) : m.group(2);
            m.appendReplacement(out, Matcher.quoteReplacement(known.contains(attr) ? m.group() : ""));
        }
        m.appendTail(out);
        xml = out.toString();
        out = new StringBuilder();
        m = ANDROID_ATTR_USE.matcher(xml);
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(known.contains(m.group(1)) ? m.group() : ""));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** aapt2's macros: each {@code @macro/x} takes the macro's value, and the definitions go. */
    static void expandMacros(Path dir, Map<String, String> macros) throws IOException {
        Pattern use = Pattern.compile("@macro/(\\w+)");
        try (var s = Files.walk(dir)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).toList()) {
                String xml = Files.readString(f);
                String out = MACRO.matcher(xml).replaceAll("");
                for (int round = 0; round < 5 && use.matcher(out).find(); round++) {
                    out = use.matcher(out).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
                }
                if (!out.equals(xml)) Files.writeString(f, out);
            }
        }
    }

    static final Pattern PUBLIC = Pattern.compile("<public\\s+type=\"(\\w+)\"\\s+name=\"([^\"]+)\"\\s+id=\"(0x[0-9a-fA-F]+)\"");

    /** id -> "type/name" of every public pin in the values files of these res dirs. */
    static Map<String, String> publicPins(List<Path> dirs) throws IOException {
        Map<String, String> pins = new TreeMap<>();
        for (Path dir : dirs) {
            for (Path f : valuesFiles(dir)) {
                Matcher m = PUBLIC.matcher(Files.readString(f));
                while (m.find()) pins.put(m.group(3).toLowerCase(), m.group(1) + "/" + m.group(2));
            }
        }
        return pins;
    }

    static List<Path> valuesFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (var s = Files.walk(dir)) {
            return s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).sorted().toList();
        }
    }

    /** R$id.java's constants as declared ids, each pinned to its value (unless the app pins that name itself). */
    static void writeIds(Path rid, Path values, Map<String, String> appPublic) throws IOException {
        Set<String> pinnedNames = new HashSet<>(appPublic.values());
        Matcher m = Pattern.compile("public static final int (\\w+) = (-?\\d+|0x[0-9a-fA-F]+);").matcher(Files.readString(rid));
        StringBuilder ids = new StringBuilder("<resources>\n");
        StringBuilder pub = new StringBuilder("<resources>\n");
        Set<Long> seen = new HashSet<>();
        while (m.find()) {
            String v = m.group(2);
            long value = v.startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Integer.parseInt(v) & 0xffffffffL;
            if ((value >>> 16) != 0x7f09) throw new IllegalStateException("R$id." + m.group(1) + " is not an id: " + v);
            if (!seen.add(value)) throw new IllegalStateException("R$id value twice: " + v);
            ids.append("  <item type=\"id\" name=\"").append(m.group(1)).append("\"/>\n");
            if (!pinnedNames.contains("id/" + m.group(1))) {
                pub.append(String.format("  <public type=\"id\" name=\"%s\" id=\"0x%08x\"/>\n", m.group(1), value));
            }
        }
        Files.writeString(values.resolve("ids_from_r_id.xml"), ids.append("</resources>\n").toString());
        Files.writeString(values.resolve("public_from_r_id.xml"), pub.append("</resources>\n").toString());
    }

    static final Pattern VALUE_ELEMENT = Pattern.compile("<(string-array|integer-array|string|color|dimen|bool|integer|array|plurals|style|attr|declare-styleable|drawable|fraction|item)(\\s[^>]*)?>");
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");

    /** Each resource type present in these res dirs, with one entry name of it. */
    static Map<String, String> typesPresent(List<Path> dirs) throws IOException {
        Map<String, String> types = new TreeMap<>();
        for (Path dir : dirs) {
            if (!Files.isDirectory(dir)) continue;
            try (var s = Files.walk(dir)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().toList()) {
                    String folder = f.getParent().getFileName().toString();
                    String type = folder.split("-")[0];
                    if (!type.equals("values")) {
                        String name = f.getFileName().toString();
                        types.putIfAbsent(type, name.substring(0, name.indexOf('.') < 0 ? name.length() : name.indexOf('.')));
                        continue;
                    }
                    String xml = Files.readString(f);
                    Matcher m = VALUE_ELEMENT.matcher(xml);
                    while (m.find()) {
                        String el = m.group(1);
                        Matcher n = NAME.matcher(m.group(2) == null ? "" : m.group(2));
                        if (!n.find()) continue;
                        String name = n.group(1);
                        String t = switch (el) {
                            case "string-array", "integer-array" -> "array";
                            case "declare-styleable" -> null;
                            case "item" -> {
                                Matcher tm = TYPE.matcher(m.group(2));
                                yield tm.find() ? tm.group(1) : null;
                            }
                            default -> el;
                        };
                        if (t == null || name.startsWith("android:")) continue;
                        types.putIfAbsent(t, name);
                    }
                }
            }
        }
        return types;
    }

    static void moveAnimPins(Path dir, int animId) throws IOException {
        for (Path f : valuesFiles(dir)) {
            String xml = Files.readString(f);
            String moved = Pattern.compile("(<public\\s+type=\"anim\"[^>]*id=\"0x7f)01").matcher(xml).replaceAll("$1" + String.format("%02x", animId));
            if (!moved.equals(xml)) Files.writeString(f, moved);
        }
    }

    // ---------------------------------------------------------------- moving a type id inside the binary output

    static void moveTypeInApk(Path apk, int from, int to) throws IOException {
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                if (e.getName().equals("resources.arsc")) data = moveTypeInTable(data, from, to);
                else if (e.getName().endsWith(".xml") && data.length >= 8 && (data[0] & 0xff) == 3 && data[1] == 0) data = moveTypeInXml(data, from, to);
                ZipEntry n = new ZipEntry(e.getName());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setMethod(ZipEntry.STORED);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                out.putNextEntry(n);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static ByteBuffer le(byte[] data) {
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    static void fixRef(ByteBuffer b, int pos, int from, int to) {
        int v = b.getInt(pos);
        if ((v >>> 16) == (0x7f00 | from)) b.putInt(pos, (0x7f00 | to) << 16 | (v & 0xffff));
    }

    /** A Res_value at pos: size u16, res0 u8, dataType u8, data u32. References and attribute references are moved. */
    static void fixValue(ByteBuffer b, int pos, int from, int to) {
        int dataType = b.get(pos + 3) & 0xff;
        if (dataType == 1 || dataType == 2 || dataType == 7 || dataType == 8) fixRef(b, pos + 4, from, to);
    }

    static byte[] moveTypeInTable(byte[] data, int from, int to) throws IOException {
        ByteBuffer b = le(data);
        int headerSize = b.getShort(2) & 0xffff;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(data, 0, headerSize);
        int pos = headerSize;
        while (pos < data.length) {
            int type = b.getShort(pos) & 0xffff;
            int size = b.getInt(pos + 4);
            byte[] chunk = Arrays.copyOfRange(data, pos, pos + size);
            if (type == 0x0200) chunk = moveTypeInPackage(chunk, from, to);
            out.write(chunk);
            pos += size;
        }
        byte[] result = out.toByteArray();
        le(result).putInt(4, result.length);
        return result;
    }

    static byte[] moveTypeInPackage(byte[] pkg, int from, int to) throws IOException {
        ByteBuffer b = le(pkg);
        int headerSize = b.getShort(2) & 0xffff;
        int typeStrings = b.getInt(268);
        int keyStrings = b.getInt(276);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(pkg, 0, headerSize);
        int newTypeStrings = typeStrings, newKeyStrings = keyStrings;
        int pos = headerSize;
        while (pos < pkg.length) {
            int type = b.getShort(pos) & 0xffff;
            int size = b.getInt(pos + 4);
            byte[] chunk = Arrays.copyOfRange(pkg, pos, pos + size);
            ByteBuffer c = le(chunk);
            if (pos == typeStrings) {
                newTypeStrings = out.size();
                chunk = swapStrings(chunk, from - 1, to - 1);
            } else if (pos == keyStrings) {
                newKeyStrings = out.size();
            } else if (type == 0x0202) {
                if ((chunk[8] & 0xff) == from) chunk[8] = (byte) to;
            } else if (type == 0x0201) {
                if ((chunk[8] & 0xff) == from) chunk[8] = (byte) to;
                int entryCount = c.getInt(12);
                int entriesStart = c.getInt(16);
                int th = c.getShort(2) & 0xffff;
                for (int i = 0; i < entryCount; i++) {
                    int off = c.getInt(th + 4 * i);
                    if (off == -1) continue;
                    int e = entriesStart + off;
                    int esize = c.getShort(e) & 0xffff;
                    int flags = c.getShort(e + 2) & 0xffff;
                    if ((flags & 1) != 0) {
                        fixRef(c, e + 8, from, to);
                        int count = c.getInt(e + 12);
                        int m = e + esize;
                        for (int k = 0; k < count; k++, m += 12) {
                            fixRef(c, m, from, to);
                            fixValue(c, m + 4, from, to);
                        }
                    } else {
                        fixValue(c, e + esize, from, to);
                    }
                }
            }
            out.write(chunk);
            pos += size;
        }
        byte[] result = out.toByteArray();
        ByteBuffer r = le(result);
        r.putInt(4, result.length);
        r.putInt(268, newTypeStrings);
        r.putInt(276, newKeyStrings);
        return result;
    }

    /** A string pool with the strings at i and j swapped (aapt writes \"<empty>\" for an unused type id). */
    static byte[] swapStrings(byte[] pool, int i, int j) throws IOException {
        ByteBuffer b = le(pool);
        int headerSize = b.getShort(2) & 0xffff;
        int count = b.getInt(8);
        int styleCount = b.getInt(12);
        int flags = b.getInt(16);
        int stringsStart = b.getInt(20);
        if (styleCount != 0) throw new IllegalStateException("type string pool with styles");
        boolean utf8 = (flags & 0x100) != 0;
        List<byte[]> strings = new ArrayList<>();
        for (int k = 0; k < count; k++) {
            int start = stringsStart + b.getInt(headerSize + 4 * k);
            int end = start;
            if (utf8) {
                end += ((pool[end] & 0x80) != 0) ? 2 : 1;
                int len8 = pool[end] & 0xff;
                if ((len8 & 0x80) != 0) { len8 = ((len8 & 0x7f) << 8) | (pool[end + 1] & 0xff); end += 2; } else end += 1;
                end += len8 + 1;
            } else {
                int len16 = b.getShort(end) & 0xffff;
                if ((len16 & 0x8000) != 0) { len16 = ((len16 & 0x7fff) << 16) | (b.getShort(end + 2) & 0xffff); end += 4; } else end += 2;
                end += 2 * len16 + 2;
            }
            strings.add(Arrays.copyOfRange(pool, start, end));
        }
        String unused = utf8 ? new String(strings.get(j), 2, Math.max(0, strings.get(j).length - 3), StandardCharsets.UTF_8) : "?";
        if (j >= count || !(unused.isEmpty() || unused.equals("<empty>"))) {
            throw new IllegalStateException("type id 0x" + Integer.toHexString(j + 1) + " is in use: can't move type there");
        }
        Collections.swap(strings, i, j);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        ByteBuffer offsets = ByteBuffer.allocate(4 * count).order(ByteOrder.LITTLE_ENDIAN);
        for (byte[] s : strings) {
            offsets.putInt(data.size());
            data.write(s);
        }
        while (data.size() % 4 != 0) data.write(0);
        int newStart = headerSize + 4 * count;
        ByteBuffer r = ByteBuffer.allocate(newStart + data.size()).order(ByteOrder.LITTLE_ENDIAN);
        r.put(pool, 0, headerSize);
        r.putInt(4, newStart + data.size());
        r.putInt(20, newStart);
        r.putInt(24, 0);
        r.position(headerSize);
        r.put(offsets.array());
        r.put(data.toByteArray());
        return r.array();
    }

    static byte[] moveTypeInXml(byte[] xml, int from, int to) {
        ByteBuffer b = le(xml);
        int pos = b.getShort(2) & 0xffff;
        while (pos < xml.length) {
            int type = b.getShort(pos) & 0xffff;
            int headerSize = b.getShort(pos + 2) & 0xffff;
            int size = b.getInt(pos + 4);
            if (type == 0x0180) {
                for (int p = pos + headerSize; p < pos + size; p += 4) fixRef(b, p, from, to);
            } else if (type == 0x0102) {
                int ext = pos + headerSize;
                int attrStart = b.getShort(ext + 8) & 0xffff;
                int attrSize = b.getShort(ext + 10) & 0xffff;
                int attrCount = b.getShort(ext + 12) & 0xffff;
                for (int k = 0; k < attrCount; k++) {
                    int a = ext + attrStart + k * attrSize;
                    fixValue(b, a + 12, from, to);
                }
            } else if (type == 0x0104) {
                fixValue(b, pos + headerSize + 4, from, to);
            }
            pos += size;
        }
        return xml;
    }

    // ---------------------------------------------------------------- R.java

    static void repairR(Path javaOut, int animId, Set<String> dropped, String androidAll) throws Exception {
        Map<String, Integer> ids = new HashMap<>();
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Path.of(androidAll).toUri().toURL()}, null)) {
            Class<?> attr = cl.loadClass("android.R$attr");
            for (String pair : dropped) {
                String a = pair.substring(pair.indexOf(':') + 1);
                try {
                    ids.put(a, attr.getField(a).getInt(null));
                } catch (NoSuchFieldException e) {
                    System.out.println("resources: android:attr/" + a + " is not in android-all either; left out");
                }
            }
        }
        String animPrefix = String.format("0x7f%02x", animId);
        List<Path> rFiles;
        try (var s = Files.walk(javaOut)) {
            rFiles = s.filter(f -> f.getFileName().toString().equals("R.java")).toList();
        }
        for (Path r : rFiles) {
            String src = Files.readString(r).replace(animPrefix, "0x7f01");
            for (String pair : dropped) {
                String styleable = pair.substring(0, pair.indexOf(':')), a = pair.substring(pair.indexOf(':') + 1);
                if (ids.containsKey(a)) src = restoreStyleable(src, styleable, a, ids.get(a));
            }
            Files.writeString(r, src);
        }
        System.out.println("resources: " + rFiles.size() + " R.java files; anim moved from " + animPrefix + " to 0x7f01; restored " + dropped);
    }

    /** Puts a framework attr that aapt1 didn't know back into R.styleable.S: into the sorted array, with its index
     *  constant, and the indices after it shifted. */
    static String restoreStyleable(String src, String styleable, String attr, int id) {
        Matcher m = Pattern.compile("public static final int\\[\\] " + Pattern.quote(styleable) + " = \\{([^}]*)\\};").matcher(src);
        if (!m.find()) return src;
        List<Integer> values = new ArrayList<>();
        for (String v : m.group(1).split(",")) if (!v.isBlank()) values.add(Integer.decode(v.trim()));
        if (values.contains(id)) return src;
        int at = 0;
        while (at < values.size() && Integer.compareUnsigned(values.get(at), id) < 0) at++;
        values.add(at, id);
        StringBuilder array = new StringBuilder();
        for (int i = 0; i < values.size(); i++) array.append(i == 0 ? "" : ", ").append(String.format("0x%08x", values.get(i)));
        int arrayEnd = m.end();
        String before = src.substring(0, m.start()) + "public static final int[] " + styleable + " = {\n            " + array + "\n        };"
                + "\n        public static final int " + styleable + "_android_" + attr + " = " + at + ";";
        int next = src.indexOf("public static final int[]", arrayEnd);
        String own = src.substring(arrayEnd, next < 0 ? src.length() : next);
        StringBuilder rest = new StringBuilder();
        int shiftAt = at;
        Matcher k = Pattern.compile("(public static final int " + Pattern.quote(styleable) + "_\\w+ = )(\\d+);").matcher(own);
        while (k.find()) {
            int v = Integer.parseInt(k.group(2));
            k.appendReplacement(rest, Matcher.quoteReplacement(k.group(1) + (v >= shiftAt ? v + 1 : v) + ";"));
        }
        k.appendTail(rest);
        return before + rest + (next < 0 ? "" : src.substring(next));
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (var s = Files.walk(from)) {
            for (Path f : s.toList()) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var s = Files.walk(dir)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }
}
