#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (exec-maven-plugin).

1. Stages src/main/java without the files named in build-excluded.txt (symlinks in target/staged-src).
2. Unzips every AAR that copy-dependencies left in target/aars: classes.jar and libs/*.jar into
   target/classes (test-scope AARs into target/test-classes), res/ into target/aar-res with the rewrites
   Debian's old aapt needs.
3. Runs aapt: R.java for the app and every library package with resources, and the resource APK.
4. Writes com/android/tools/test_config.properties so that Robolectric finds that APK and the manifest.
"""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, "target")
java_src = os.path.join(root, "src", "main", "java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MODULE_PACKAGES = ["com.belberio.lib.common", "com.evrotix.home", "com.evrotix.discovery", "com.evrotix.profile",
                   "com.evrotix.payment", "com.evrotix.login", "com.evrotix.message", "com.evrotix.community",
                   "com.belberio.module_parking", "com.belberio.evrotix.parking", "com.belberio.evrotix.work_order"]


def excluded_paths():
    out = set()
    with open(os.environ.get("BUILD_EXCLUDED", os.path.join(root, "build-excluded.txt")), encoding="utf-8") as f:
        for line in f:
            path = line.split("#", 1)[0].strip()
            if path:
                out.add(path)
    return out


def stage_sources(tree, staged, excl):
    shutil.rmtree(staged, ignore_errors=True)
    os.makedirs(staged)
    count = 0
    for d, _, files in os.walk(tree):
        for name in files:
            full = os.path.join(d, name)
            rel = os.path.relpath(full, root)
            if rel in excl or not name.endswith((".kt", ".java")):
                continue
            dest = os.path.join(staged, os.path.relpath(full, tree))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(full, dest)
            count += 1
    print(f"android_prepare: staged {count} source files of {os.path.relpath(tree, root)}")


def fix_res(res):
    """Rewrites of unzipped library res that Debian's aapt (API 29) needs."""
    for d in list(os.listdir(res)):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    for d, _, files in os.walk(res):
        for name in files:
            if not name.endswith(".xml"):
                continue
            p = os.path.join(d, name)
            text = open(p, encoding="utf-8").read()
            new = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
            new = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", new)
            new = re.sub(r"<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", r"<attr \1", new)
            new = re.sub(r"<dimen name=\"([^\"]+)\">([-\d.]+%)</dimen>",
                         r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
            if new != text:
                open(p, "w", encoding="utf-8").write(new)


def unpack_aars():
    res_dirs, packages = [], []
    aar_root = os.path.join(target, "aars")
    unpacked = os.path.join(target, "aar-unpacked")
    stamp = os.path.join(unpacked, ".stamp")
    listing = repr(sorted((s, a) for s in os.listdir(aar_root) for a in os.listdir(os.path.join(aar_root, s)))) if os.path.isdir(aar_root) else ""
    if os.path.isfile(stamp) and open(stamp).read() == listing and os.path.isdir(os.path.join(target, "aar-classes", "main")):
        return [l for l in open(stamp + ".res").read().split("\n") if l], [l for l in open(stamp + ".pkg").read().split("\n") if l]
    shutil.rmtree(unpacked, ignore_errors=True)
    shutil.rmtree(os.path.join(target, "aar-classes"), ignore_errors=True)
    for scope in sorted(os.listdir(aar_root)) if os.path.isdir(aar_root) else []:
        classes_out = os.path.join(target, "aar-classes", "test" if scope == "test" else "main")
        os.makedirs(classes_out, exist_ok=True)
        for aar in sorted(os.listdir(os.path.join(aar_root, scope))):
            if not aar.endswith(".aar"):
                continue
            dest = os.path.join(unpacked, aar[:-4])
            with zipfile.ZipFile(os.path.join(aar_root, scope, aar)) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, "classes.jar")]
            libs = os.path.join(dest, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.isfile(jar):
                    jetify = "arouter" in aar
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if not member.startswith("META-INF/"):
                                z.extract(member, classes_out)
                                if jetify and member.endswith(".class"):
                                    jetify_class(os.path.join(classes_out, member))
                            elif member.endswith(".kotlin_module"):
                                # Kotlin finds top-level functions through these; several AARs share a name
                                module = os.path.join(classes_out, "META-INF", aar[:-4] + "-" + os.path.basename(member))
                                os.makedirs(os.path.dirname(module), exist_ok=True)
                                open(module, "wb").write(z.read(member))
            if scope == "test":
                continue
            res = os.path.join(dest, "res")
            rtxt = os.path.join(dest, "R.txt")
            if os.path.isdir(res) and os.listdir(res):
                fix_res(res)
                res_dirs.append(res)
            if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
                manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
                packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    open(stamp + ".res", "w").write("\n".join(res_dirs))
    open(stamp + ".pkg", "w").write("\n".join(packages))
    open(stamp, "w").write(listing)
    return res_dirs, packages


SUPPORT_TO_ANDROIDX = [(b"android/support/v4/app/ActivityCompat", b"androidx/core/app/ActivityCompat"),
                      (b"android/support/v4/app/ActivityOptionsCompat", b"androidx/core/app/ActivityOptionsCompat"),
                      (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
                      (b"android/support/annotation/", b"androidx/annotation/")]


def jetify_class(path):
    """ARouter's AAR is built against the old support library: point its class references at AndroidX
    (what Android's jetifier does), rewriting the UTF-8 entries of the class file's constant pool."""
    data = open(path, "rb").read()
    if b"android/support/" not in data:
        return
    out, i = bytearray(data[:10]), 10
    count = int.from_bytes(data[8:10], "big")
    slot = 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while slot < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + n]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + n
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        slot += 2 if tag in (5, 6) else 1
    out += data[i:]
    open(path, "wb").write(bytes(out))


def lay_out_classes():
    """Fresh class folders each build: the AAR classes only, so no class of a file that build-excluded.txt
    now lists survives from an earlier build."""
    for scope, folder in (("main", "classes"), ("test", "test-classes")):
        dest = os.path.join(target, folder)
        shutil.rmtree(dest, ignore_errors=True)
        src = os.path.join(target, "aar-classes", scope)
        if os.path.isdir(src):
            subprocess.run(["cp", "-al", src, dest], check=True)
        else:
            os.makedirs(dest)


def declare_ids(res_dirs, out_dir):
    """aapt rejects forward @id references: declare every @+id name up front."""
    names = set()
    for res in res_dirs:
        for d, _, files in os.walk(res):
            for name in files:
                if name.endswith(".xml"):
                    names.update(re.findall(r"@\+id/([A-Za-z0-9_.]+)", open(os.path.join(d, name), encoding="utf-8").read()))
    values = os.path.join(out_dir, "values")
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, "ids_declared.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        for n in sorted(names):
            f.write(f'  <item type="id" name="{n}"/>\n')
        f.write("</resources>\n")


def run_aapt(res_dirs, packages):
    app_res = os.path.join(root, "src", "main", "res")
    ids_res = os.path.join(target, "ids-res")
    declare_ids([app_res] + res_dirs, ids_res)
    r_out = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"), "-S", app_res, "-S", ids_res]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["-A", os.path.join(root, "src", "main", "assets")] if os.path.isdir(os.path.join(root, "src", "main", "assets")) else []
    cmd += ["-I", FRAMEWORK, "-J", r_out, "-F", apk]
    # the former library modules of the app had R classes of their own, under these packages
    cmd += ["--extra-packages", ":".join(sorted(set(packages) | set(MODULE_PACKAGES)))]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("android_prepare: aapt failed")
    return apk


def write_test_config(apk):
    out = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\n")
        f.write(f"android_merged_manifest={os.path.join(root, 'src', 'main', 'AndroidManifest.xml')}\n")
        f.write("android_custom_package=com.belberio.evrotix\n")


if __name__ == "__main__":
    excluded = excluded_paths()
    stage_sources(java_src, os.path.join(target, "staged-src"), excluded)
    stage_sources(os.path.join(root, "src", "test", "java"), os.path.join(target, "staged-test"), excluded)
    res_dirs, packages = unpack_aars()
    lay_out_classes()
    write_test_config(run_aapt(res_dirs, packages))
