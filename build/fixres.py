"""Makes an AAR's res readable by Debian's aapt2, whose framework table is API 29: expands @macro/
references, drops android:lStar and the folders for API 30 and later."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):
    m = re.search(r"-v(\d+)$", d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(res, d))
macros = {}
for root, _, files in os.walk(res):
    for f in files:
        if f.endswith(".xml"):
            text = open(os.path.join(root, f), encoding="utf-8").read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value.strip()
for root, _, files in os.walk(res):
    for f in files:
        if not f.endswith(".xml"):
            continue
        p = os.path.join(root, f)
        text = open(p, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        for _ in range(3):
            new = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'\s*android:lStar="[^"]*"', "", new)
        new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", new)
        new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", new)
        if new != text:
            open(p, "w", encoding="utf-8").write(new)
