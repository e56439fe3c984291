#!/usr/bin/env python3
"""Android libraries (AARs) and resources for a Maven build: no Gradle, no Android SDK.

Run by exec-maven-plugin (see pom.xml), or by hand:
    python3 tools/android_resources.py <basedir> <build-dir> <app-package>   (generate-sources)
    python3 tools/android_resources.py check-r <build-dir>                    (process-classes)

Reads  <build-dir>/android/aars.txt        AARs of scopes compile+runtime  } written by
       <build-dir>/android/test-aars.txt   AARs of every scope, test too   } dependency:build-classpath
Writes <build-dir>/generated-sources/app/ src/main/java less the files README.md lists as not in the build
       <build-dir>/classes/                classes.jar (+ libs/*.jar) of each main AAR, unpacked
       <build-dir>/test-classes/           the same for test-only AARs (androidx.test:monitor, ...)
       <build-dir>/generated-sources/aapt/ R.java of the app (aapt) and of each library package
       <build-dir>/android/resources.ap_   binary resource table + compiled XML; Robolectric reads it
       <build-dir>/test-classes/com/android/tools/test_config.properties
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def log(msg):
    print("android-resources: " + msg, flush=True)


def ensure_tools():
    """Debian's aapt (v1, Android 10) and framework-res.apk (API 29); installs them when missing."""
    if shutil.which("aapt") and os.path.isfile(FRAMEWORK):
        return
    log("installing Debian packages aapt android-framework-res")
    sudo = [] if os.geteuid() == 0 else ["sudo", "-n"]
    env = dict(os.environ, DEBIAN_FRONTEND="noninteractive")
    cmd = sudo + ["apt-get", "install", "-y", "-q", "aapt", "android-framework-res"]
    if subprocess.call(cmd, env=env) != 0:
        subprocess.check_call(sudo + ["apt-get", "update", "-q"], env=env)
        subprocess.check_call(cmd, env=env)


def excluded_sources(basedir):
    """The files that README.md's "Not in the build yet" section lists, as "- `src/main/java/...`: why"."""
    out, inside = set(), False
    for line in open(os.path.join(basedir, "README.md"), encoding="utf-8"):
        if line.startswith("## "):
            inside = line.strip() == "## Not in the build yet"
        m = re.match(r"- `(src/main/java/[^`]+)`", line) if inside else None
        if m:
            out.add(m.group(1))
    return out


def mirror_sources(basedir, dest):
    """Links every source file into dest but the excluded ones: javac and kotlinc compile dest."""
    shutil.rmtree(dest, ignore_errors=True)
    excluded = excluded_sources(basedir)
    src = os.path.join(basedir, "src", "main", "java")
    for root, _, files in os.walk(src):
        for f in files:
            path = os.path.join(root, f)
            rel = os.path.relpath(path, basedir).replace(os.sep, "/")
            if rel in excluded:
                excluded.discard(rel)
                continue
            target = os.path.join(dest, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(target), exist_ok=True)
            os.symlink(path, target)
    if excluded:
        sys.exit("android-resources: README lists files that do not exist: " + ", ".join(sorted(excluded)))


def read_list(path):
    if not os.path.isfile(path):
        return []
    text = open(path, encoding="utf-8").read().strip()
    return [p for p in text.split(os.pathsep) if p]


def unpack_jar(jar_file, dest):
    """Unpack a jar into a class directory, without its manifest and signatures.
    META-INF/*.kotlin_module stays: Kotlin needs it to see top-level functions (bundleOf, ...)."""
    with zipfile.ZipFile(jar_file) as jar:
        for info in jar.infolist():
            name = info.filename
            if info.is_dir() or name == "META-INF/MANIFEST.MF" \
                    or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA|EC)$", name):
                continue
            target = os.path.join(dest, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with jar.open(info) as src, open(target, "wb") as out:
                shutil.copyfileobj(src, out)


# --- fix-ups so that aapt v1 reads resources written for aapt2; each keeps aapt2's meaning ---
ID_TAG = re.compile(r"<id(\s[^>]*?)\s*(?:/>|>\s*</id>)")
ANDROID_ATTR_FORMAT = re.compile(
    r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?\bname="android:[^"]+")'
    r'|(<attr\b[^>]*?\bname="android:[^"]+"[^>]*?)\s+format="[^"]*"')
FORWARD_ID = re.compile(r'"@id/')


def fix_values_xml(text):
    # <id name="x"/> (aapt2 only) -> <item type="id" name="x"/>
    text = ID_TAG.sub(lambda m: '<item type="id"' + m.group(1) + "/>", text)
    # <attr name="android:x" format="..."/>: aapt v1 reads a second definition of android:x
    text = ANDROID_ATTR_FORMAT.sub(lambda m: (m.group(1) + m.group(2)) if m.group(1) else m.group(3), text)
    return text


def fix_other_xml(text):
    # "@id/x" naming an id that is declared further down the same layout: aapt v1 wants "@+id/x"
    return FORWARD_ID.sub('"@+id/', text)


def extract_aar(aar, dest, classes_dir):
    """Unzip one AAR; returns (package, has_resources)."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for name in names:
            if name.startswith("res/") or name in ("AndroidManifest.xml", "R.txt"):
                z.extract(name, dest)
        for name in names:
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with z.open(name) as jar:
                    unpack_jar(jar, classes_dir)
    res = os.path.join(dest, "res")
    has_res = False
    for root, _, files in os.walk(res):
        for f in files:
            has_res = True
            if f.endswith(".xml"):
                p = os.path.join(root, f)
                old = open(p, encoding="utf-8").read()
                fix = fix_values_xml if os.path.basename(root).startswith("values") else fix_other_xml
                new = fix(old)
                if new != old:
                    open(p, "w", encoding="utf-8").write(new)
    pkg = None
    manifest = os.path.join(dest, "AndroidManifest.xml")
    if os.path.isfile(manifest):
        m = re.search(r'\bpackage="([^"]+)"', open(manifest, encoding="utf-8").read())
        pkg = m.group(1) if m else None
    return pkg, has_res


def read_symbols(path):
    """R.txt -> {(type, name): (java_type, value)}, in file order."""
    symbols = {}
    if os.path.isfile(path):
        for line in open(path, encoding="utf-8"):
            parts = line.strip().split(" ", 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(gen, pkg, wanted, app_symbols):
    """R.java of a library package: the symbols its AAR's R.txt lists, valued as in the app's
    table (as AGP does). aapt --extra-packages would put every symbol into every package
    (here 32 x 2.3 MB of source, +20 s of kotlinc/javac)."""
    by_type = {}
    for key in wanted:
        if key in app_symbols:
            by_type.setdefault(key[0], []).append((key[1],) + app_symbols[key])
    lines = ["/* Generated by tools/android_resources.py from the library's R.txt. */",
             "package %s;" % pkg, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("    public static final class %s {" % rtype)
        for name, jtype, value in by_type[rtype]:
            lines.append("        public static final %s %s = %s;" % (jtype, name, value))
        lines.append("    }")
    lines.append("}")
    d = os.path.join(gen, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def main():
    basedir, build, app_pkg = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2]), sys.argv[3]
    out = os.path.join(build, "android")
    classes = os.path.join(build, "classes")
    test_classes = os.path.join(build, "test-classes")
    gen = os.path.join(build, "generated-sources", "aapt")
    manifest = os.path.join(basedir, "src", "main", "AndroidManifest.xml")
    app_res = os.path.join(basedir, "src", "main", "res")
    assets = os.path.join(basedir, "src", "main", "assets")

    mirror_sources(basedir, os.path.join(build, "generated-sources", "app"))
    ensure_tools()
    main_aars = read_list(os.path.join(out, "aars.txt"))
    all_aars = read_list(os.path.join(out, "test-aars.txt")) or main_aars
    main_set = set(main_aars)
    test_only = [a for a in all_aars if a not in main_set]

    for d in (os.path.join(out, "aars"), gen):
        shutil.rmtree(d, ignore_errors=True)
    for d in (classes, gen, os.path.join(test_classes, "com", "android", "tools")):
        os.makedirs(d, exist_ok=True)

    # Maven's class-path order lists an artifact before its dependencies, so a library's res
    # comes before the res of the libraries it overrides (aapt v1: the first -S wins).
    res_args, packages = ["-S", app_res], {}
    for aar in main_aars:
        dest = os.path.join(out, "aars", os.path.basename(aar)[:-4])
        pkg, has_res = extract_aar(aar, dest, classes)
        if has_res:
            res_args += ["-S", os.path.join(dest, "res")]
        symbols = read_symbols(os.path.join(dest, "R.txt"))
        if pkg and pkg != app_pkg and symbols:
            packages.setdefault(pkg, {}).update(symbols)
    for aar in test_only:
        extract_aar(aar, os.path.join(out, "aars", os.path.basename(aar)[:-4]), test_classes)

    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", manifest] + res_args + \
          (["-A", assets] if os.path.isdir(assets) else []) + \
          ["-I", FRAMEWORK,
           "-J", gen,
           "--output-text-symbols", out,
           "-F", os.path.join(out, "resources.ap_")]
    with open(os.path.join(out, "aapt-command.txt"), "w") as f:
        f.write(" ".join(cmd) + "\n")
    subprocess.check_call(cmd)

    app_symbols = read_symbols(os.path.join(out, "R.txt"))
    for pkg, wanted in packages.items():
        write_library_r(gen, pkg, wanted, app_symbols)

    # the three keys that Robolectric 4.18.1's DefaultManifestFactory reads (binary resources)
    props = [("android_merged_manifest", manifest),
             ("android_resource_apk", os.path.join(out, "resources.ap_")),
             ("android_custom_package", app_pkg)]
    with open(os.path.join(test_classes, "com", "android", "tools", "test_config.properties"), "w") as f:
        for k, v in props:
            f.write("%s=%s\n" % (k, v))
    log("%d AARs (%d test-only), R.java for %s and %d library packages"
        % (len(all_aars), len(test_only), app_pkg, len(packages)))


def class_field_refs(data):
    """(class, field) of each Fieldref in a class file's constant pool."""
    if data[:4] != b"\xca\xfe\xba\xbe":
        return []
    count = struct.unpack(">H", data[8:10])[0]
    i, k, pool = 10, 1, {}
    sizes = {3: 5, 4: 5, 8: 3, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack(">H", data[i + 1:i + 3])[0]
            pool[k] = data[i + 3:i + 3 + n].decode("utf-8", "replace")
            i += 3 + n
        elif tag in (5, 6):
            i += 9
            k += 1
        elif tag == 7:
            pool[k] = ("class", struct.unpack(">H", data[i + 1:i + 3])[0])
            i += 3
        elif tag in (9, 10, 11, 12):
            pool[k] = (tag,) + struct.unpack(">HH", data[i + 1:i + 5])
            i += 5
        elif tag in sizes:
            i += sizes[tag]
        else:
            return []
        k += 1
    refs = []
    for v in pool.values():
        if isinstance(v, tuple) and v[0] == 9:
            refs.append((pool[pool[v[1]][1]], pool[pool[v[2]][1]]))
    return refs


def check_r(build):
    """Fail if a compiled class reads an R field that the generated R classes lack (a library
    built against a resource that the merged table does not have): NoSuchFieldError otherwise."""
    gen = os.path.join(build, "generated-sources", "aapt")
    have = set()
    for d, _, files in os.walk(gen):
        if "R.java" in files:
            pkg = os.path.relpath(d, gen).replace(os.sep, "/")
            cls = None
            for line in open(os.path.join(d, "R.java"), encoding="utf-8"):
                m = re.match(r"\s*public static final class (\w+)", line)
                if m:
                    cls = pkg + "/R$" + m.group(1)
                    continue
                m = re.match(r"\s*public static (?:final )?int(?:\[\])? (\w+)", line)
                if m and cls:
                    have.add((cls, m.group(1)))
    missing = {}
    classes = os.path.join(build, "classes")
    for d, _, files in os.walk(classes):
        for f in files:
            if f.endswith(".class"):
                for ref in class_field_refs(open(os.path.join(d, f), "rb").read()):
                    if re.search(r"/R\$[a-z]+$", ref[0]) and ref not in have:
                        missing.setdefault(ref, os.path.relpath(os.path.join(d, f), classes))
    for (cls, name), user in sorted(missing.items()):
        print("android-resources: missing %s.%s (read by %s)" % (cls, name, user))
    if missing:
        sys.exit("android-resources: %d R fields missing" % len(missing))
    log("every R field read by target/classes exists")


if __name__ == "__main__":
    if sys.argv[1] == "check-r":
        check_r(os.path.abspath(sys.argv[2]))
    else:
        main()
