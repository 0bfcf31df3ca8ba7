// Run by Maven in generate-sources (exec-maven-plugin) after dependency:build-classpath wrote the resolved AARs,
// in Maven's order, to target/aars.txt. For each AAR: unzip it to target/aars/NN-name/, unzip its classes.jar and
// libs/*.jar into target/classes (that puts them on the compile and test class paths), make its res/ readable by
// aapt 1. Then one aapt run over src/main/res + every AAR res/ (first -S wins) writes R.java for com.valbevio and
// for every AAR package (same ids, via --extra-packages) and target/resources.ap_, the apk Robolectric loads.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidPrep {
  /**
   * Attr names already defined by an earlier res directory. The app's res is scanned first, then
   * each AAR in Maven order, so the first directory to define an attr keeps its definition.
   */
  static final Set<String> definedAttrs = new HashSet<>();

  public static void main(String[] args) throws Exception {
    Path target = Paths.get("target"), classes = target.resolve("classes"), aars = target.resolve("aars");
    // Reverse order puts each file before its parent directory, so every directory is empty by the
    // time it is deleted.
    for (Path p : List.of(classes, aars)) if (Files.exists(p)) // nothing stale after a version change
      try (var w = Files.walk(p)) { w.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", "src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk",
        "-J", "target/generated-sources/r", "-F", "target/resources.ap_", "-S", "src/main/res"));
    if (Files.isDirectory(Paths.get("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
    // This must run before any AAR res is scanned. Only then do library redefinitions of the app's
    // own attrs become references.
    fixRes(Paths.get("src/main/res"), false); // the app's own attrs are only noted: src/ is never rewritten
    List<String> pkgs = new ArrayList<>(List.of(args)); // more R packages may be named in the pom
    // trim drops the trailing newline. An empty file yields one empty entry, which is skipped
    // below.
    String[] aarFiles = Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator);
    for (int i = 0; i < aarFiles.length; i++) {
      if (aarFiles[i].isEmpty()) continue;
      Path aar = Paths.get(aarFiles[i]);
      // The two-digit index keeps names unique and in Maven order. For example, entry 3,
      // foo-1.0.aar, unpacks to 03-foo-1.0.
      Path dir = aars.resolve(String.format("%02d-%s", i, aar.getFileName().toString().replaceFirst("\\.aar$", "")));
      unzip(aar, dir);
      List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
      if (Files.isDirectory(dir.resolve("libs"))) try (var l = Files.list(dir.resolve("libs"))) { l.forEach(jars::add); }
      // Unzipping overwrites existing files, so a class found in two jars ends up as the copy from
      // the later one.
      for (Path jar : jars) if (jar.toString().endsWith(".jar") && Files.exists(jar)) unzip(jar, classes);
      // Removed after every AAR so that no jar's manifest is left in target/classes.
      Files.deleteIfExists(classes.resolve("META-INF/MANIFEST.MF"));
      Path res = dir.resolve("res");
      // -S directories follow src/main/res in the same order fixRes saw them, so first-wins agrees
      // in both places.
      if (Files.isDirectory(res)) { fixRes(res, true); cmd.addAll(List.of("-S", res.toString())); }
      Path rTxt = dir.resolve("R.txt"); // an empty R.txt: the library's code reads no R of its own
      if (Files.exists(rTxt) && Files.size(rTxt) == 0) continue;
      String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
      // (?s) lets the match cross lines, and the lazy .*? takes the first package attribute in the
      // file.
      pkgs.add(manifest.replaceFirst("(?s).*?package=\"([^\"]+)\".*", "$1"));
    }
    // aapt takes all extra packages as one colon-separated list.
    if (!pkgs.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", pkgs)));
    Files.createDirectories(target.resolve("generated-sources/r"));
    // inheritIO sends aapt's output to the Maven log.
    int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
    if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);
    Path buildConfig = target.resolve("generated-sources/r/com/valbevio/BuildConfig.java");
    Files.createDirectories(buildConfig.getParent());
    Files.writeString(buildConfig, "package com.valbevio;\n\npublic final class BuildConfig {\n"
        + "  public static final boolean DEBUG = false;\n  public static final boolean ENVIRONMENT = false;\n}\n");
  }

  /**
   * Only file entries are written, each with its parent directories created. Files already present
   * are replaced.
   */
  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        Path p = dest.resolve(e.getName()).normalize();
        // normalize plus startsWith drops any entry whose name, such as ../x, would resolve
        // outside dest.
        if (!p.startsWith(dest) || e.isDirectory()) continue;
        Files.createDirectories(p.getParent());
        Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // aapt 1 rejects a second definition of an enum/flag attr (androidx core and support-compat 28 both define
  // fontStyle, fontProviderFetchStrategy...) and the <id name="x"/> tag (lifecycle 2.3, savedstate 1.1).
  // As in the Android Gradle plugin's merger, the first definition wins; later ones become references.
  static void fixRes(Path res, boolean rewrite) throws Exception {
    // Names go into definedAttrs only at the end. So an attr defined twice within one directory is
    // left alone, and only definitions from earlier directories are rewritten.
    Set<String> definedHere = new HashSet<>();
    try (var files = Files.walk(res, 2)) {
      for (Path f : (Iterable<Path>) files.filter(f -> f.getParent().getFileName().toString().startsWith("values")
          && f.toString().endsWith(".xml"))::iterator) {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile());
        boolean changed = false;
        // This runs in every values file. With rewrite false the change is never written back.
        for (Element id : elements(doc, "id")) {
          Element item = doc.createElement("item");
          item.setAttribute("type", "id");
          item.setAttribute("name", id.getAttribute("name"));
          id.getParentNode().replaceChild(item, id);
          changed = true;
        }
        for (Element attr : elements(doc, "attr")) {
          String name = attr.getAttribute("name");
          // && binds tighter than ||. android: attrs are skipped, and so are attrs with neither a
          // format nor child elements.
          if (name.startsWith("android:") || !attr.hasAttribute("format") && attr.getElementsByTagName("*").getLength() == 0)
            continue; // a reference, not a definition
          definedHere.add(name);
          if (!definedAttrs.contains(name)) continue;
          // Inside declare-styleable the attr stays, stripped of its format and enum/flag
          // children, so the styleable still lists it. A top-level duplicate is removed.
          if (((Element) attr.getParentNode()).getTagName().equals("declare-styleable")) {
            attr.removeAttribute("format");
            while (attr.hasChildNodes()) attr.removeChild(attr.getFirstChild());
          } else {
            attr.getParentNode().removeChild(attr);
          }
          changed = true;
        }
        if (changed && rewrite)
          TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(f.toFile()));
      }
    }
    definedAttrs.addAll(definedHere);
  }

  /**
   * Copied into a list because getElementsByTagName is live: replacing or removing nodes while
   * walking it would skip elements.
   */
  static List<Element> elements(Document doc, String tag) {
    NodeList nl = doc.getElementsByTagName(tag);
    List<Element> l = new ArrayList<>();
    for (int i = 0; i < nl.getLength(); i++) l.add((Element) nl.item(i));
    return l;
  }
}
