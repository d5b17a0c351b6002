#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs' classes into target/classes, compiles the
AARs' and the app's resources with Debian's aapt2 against Debian's framework-res.apk, and writes the R classes
(the app's packages and each AAR's) and target/resources.ap_, which Robolectric loads.
Usage: android_resources.py <project dir> <target dir>"""
import os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["com.common.pay", "com.base.subscribe", "com.callaren.phonelogin", "com.tools.pay",
                "com.product.base", "com.mobile.auth", "com.norronia.app.report.sdk", "app.ui"]
aars, work, gen = os.path.join(target, "aars"), os.path.join(target, "aar"), os.path.join(target, "generated-sources", "r")
classes, aar_classes = os.path.join(target, "classes"), os.path.join(target, "aar-classes")
# Folders that this aapt2 and the API 29 framework can't take: API 30 and up, and translations of the libraries.
SKIP_DIR = re.compile(r"-v(3\d)$|^values-([a-z]{2,3}(-r[A-Z]{2})?|b\+.*)$")


def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        sys.exit("%s\n%s%s" % (" ".join(cmd[:3]), p.stdout, p.stderr))


def unpack(aar):
    """Unzips one AAR once; its classes go to target/aar-classes. Returns (package, res flat zip or None, R.txt)."""
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs))] if os.path.isdir(libs) else []
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(aar_classes, [n for n in z.namelist() if not re.match(r"META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$", n)])
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res, flat = os.path.join(out, "res"), os.path.join(out, "res.zip")
    if not os.path.isdir(res) or not os.listdir(res):
        return package, None, os.path.join(out, "R.txt")
    if not os.path.isfile(flat):
        staged = os.path.join(out, "res-staged")
        macros = {}
        for d in sorted(os.listdir(res)):
            if SKIP_DIR.search(d):
                continue
            for f in os.listdir(os.path.join(res, d)):
                text = open(os.path.join(res, d, f), "rb").read()
                if f.endswith(".xml"):
                    text = text.decode("utf-8")
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[m.group(1)] = m.group(2)
                    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                    # android:lStar (API 31) is unknown to the API 29 framework.
                    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
                    text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
                    text = text.encode("utf-8")
                os.makedirs(os.path.join(staged, d), exist_ok=True)
                open(os.path.join(staged, d, f), "wb").write(text)
        for root, _, files in os.walk(staged):
            for f in files:
                p = os.path.join(root, f)
                if f.endswith(".xml"):
                    text = open(p, encoding="utf-8").read()
                    if "@macro/" in text:
                        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
                        open(p, "w", encoding="utf-8").write(text)
        run(["aapt2", "compile", "--dir", staged, "-o", flat])
    return package, flat, os.path.join(out, "R.txt")


def symbols(path):
    """R.txt as {(type, name): (java type, value)}."""
    out = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def write_r(package, entries, final, path):
    types = {}
    for (t, n), (jt, v) in entries:
        types.setdefault(t, []).append("    public static %s%s %s = %s;" % ("final " if final else "", jt, n, v))
    body = "".join("  public static final class %s {\n%s\n  }\n" % (t, "\n".join(lines)) for t, lines in sorted(types.items()))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))


def main():
    libs = [unpack(os.path.join(aars, a)) for a in sorted(os.listdir(aars)) if a.endswith(".aar")]
    # target/classes is emptied before each build (pom.xml), so that no class of a file left out survives.
    shutil.copytree(aar_classes, classes, dirs_exist_ok=True)
    app_flat = os.path.join(target, "app-res.zip")
    if os.path.exists(app_flat):
        os.remove(app_flat)
    run(["aapt2", "compile", "--dir", os.path.join(base, "src", "main", "res"), "-o", app_flat])
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    rtxt = os.path.join(target, "R.txt")
    cmd = ["aapt2", "link", "-I", FRAMEWORK, "--manifest", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "--auto-add-overlay", "--no-version-vectors", "--java", gen, "--output-text-symbols", rtxt,
           "-o", os.path.join(target, "resources.ap_")]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for _, flat, _ in libs:
        if flat:
            cmd += ["-R", flat]
    run(cmd + ["-R", app_flat])
    final = symbols(rtxt)
    app_r = open(os.path.join(gen, "com", "torravia", "cammark", "R.java"), encoding="utf-8").read()
    for package in APP_PACKAGES:
        path = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w", encoding="utf-8").write(app_r.replace("package com.torravia.cammark;", "package %s;" % package, 1))
    done = set(APP_PACKAGES + ["com.torravia.cammark"])
    for package, _, rfile in libs:
        if package in done or not os.path.isfile(rfile) or not os.path.getsize(rfile):
            continue
        done.add(package)
        entries = [(k, final.get(k, (jt, "{ }" if jt == "int[]" else "0"))) for k, (jt, _) in symbols(rfile).items()]
        write_r(package, entries, False, os.path.join(gen, *package.split("."), "R.java"))


main()
