#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts each AAR's classes on the class path, makes the
libraries' res readable by Debian's aapt (API 29 framework), compiles all res into R classes and the
resource table, and writes the file through which Robolectric finds the app.
Usage: resources.py <project dir> <build dir>"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.model.creative.launcher"
# the app's code reads its one R under these package names too
TEST_ONLY = ("monitor-", "espresso-")  # AARs that Robolectric brings: test class path only
APP_R_PACKAGES = ["com.launcher.theme", "com.launcher.theme.store", "app.themestore", "com.android.launcher3"]


def unpack_classes(aar, out):
    jars = [os.path.join(aar, "classes.jar")] + glob.glob(os.path.join(aar, "libs", "*.jar"))
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if name.endswith(".class") and not name.startswith("META-INF/"):
                        z.extract(name, out)


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", dump))


def fix_values(text, known, local_attrs, macros):
    text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%)\s*</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        seen, out = set(), []
        for attr in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), flags=re.S):
            a = attr.group(0)
            name = re.search(r'name="([^"]+)"', a).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:"):
                a = re.sub(r'\s+format="[^"]*"', '', a)
                if name[8:] not in known:
                    local_attrs.add(name[8:])
                    a = a.replace('name="%s"' % name, 'name="android_%s"' % name[8:])
            out.append(a)
        return m.group(1) + "\n".join(out) + m.group(3)

    text = re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text, flags=re.S)
    return text


def prepare_library_res(aar, out, known, local_attrs):
    res = os.path.join(aar, "res")
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(f, encoding="utf-8") as fh:
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', fh.read(), flags=re.S):
                macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(res):
        v = re.search(r'-v(\d+)', folder)
        if v and int(v.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(res, folder)):
            src, dst = os.path.join(res, folder, f), os.path.join(out, folder, f)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copyfile(src, dst)
                continue
            with open(src, encoding="utf-8") as fh:
                text = fh.read()
            text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith("values"):
                text = fix_values(text, known, local_attrs, macros)
            elif folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            with open(dst, "w", encoding="utf-8") as fh:
                fh.write(text)


def main():
    project, build = sys.argv[1], sys.argv[2]
    aars = []
    for f in sorted(glob.glob(os.path.join(build, "aars", "*.aar"))):
        aars.append(f[:-4])
        if not os.path.isdir(f[:-4]):
            with zipfile.ZipFile(f) as z:
                z.extractall(f[:-4])
    classes, test_classes = os.path.join(build, "classes"), os.path.join(build, "test-classes")
    stamp = os.path.join(build, "aars.unpacked")
    if not os.path.exists(stamp):
        for aar in aars:
            test_only = os.path.basename(aar).startswith(TEST_ONLY)
            unpack_classes(aar, test_classes if test_only else classes)
        open(stamp, "w").close()

    known, local_attrs, packages, res_dirs = framework_attrs(), set(), [], []
    libres = os.path.join(build, "libres")
    shutil.rmtree(libres, ignore_errors=True)
    for aar in aars:
        manifest = os.path.join(aar, "AndroidManifest.xml")
        if os.path.isfile(manifest) and not os.path.basename(aar).startswith(TEST_ONLY):
            with open(manifest, encoding="utf-8") as fh:
                packages.append(re.search(r'package="([^"]+)"', fh.read()).group(1))
        if os.path.isdir(os.path.join(aar, "res")) and os.listdir(os.path.join(aar, "res")):
            out = os.path.join(libres, os.path.basename(aar))
            prepare_library_res(aar, out, known, local_attrs)
            res_dirs.append(out)
    if local_attrs:
        os.makedirs(os.path.join(libres, "local_attrs", "values"))
        with open(os.path.join(libres, "local_attrs", "values", "attrs.xml"), "w") as fh:
            fh.write("<resources>\n%s</resources>\n" % "".join(
                '  <attr name="android_%s"/>\n' % a for a in sorted(local_attrs)))
        res_dirs.append(os.path.join(libres, "local_attrs"))

    r_dir = os.path.join(build, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    apk = os.path.join(build, "launcher.ap_")
    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-S", os.path.join(project, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(project, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    extra = [p for p in dict.fromkeys(packages + APP_R_PACKAGES) if p != APP_PACKAGE]
    cmd += ["-I", FRAMEWORK, "-F", apk, "-J", r_dir, "--extra-packages", ":".join(extra)]
    subprocess.run(cmd, check=True)

    config = os.path.join(test_classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as fh:
        fh.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
                 "android_custom_package=%s\n" % (manifest, apk, assets, APP_PACKAGE))


if __name__ == "__main__":
    main()
