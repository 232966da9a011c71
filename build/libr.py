"""Writes each AAR's R class from its own R.txt, with the app's final ids (aapt2's R.txt)."""
import os, re, sys

rtxt, aars, listfile, out = sys.argv[1:5]
ids = {}
for line in open(rtxt):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    ids[(typ, name)] = (kind, value)
done = set()
for aar in open(listfile).read().strip().split(":"):
    d = os.path.join(aars, os.path.basename(aar)[:-4])
    r = os.path.join(d, "R.txt")
    if not os.path.exists(r) or os.path.getsize(r) == 0:
        continue
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml")).read()).group(1)
    if pkg in done or pkg in ("com.sy277.app", "com.sy277.apk.master"):
        continue
    done.add(pkg)
    types = {}
    for line in open(r):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in ids:
            types.setdefault(parts[1], []).append(parts[2])
        elif len(parts) == 4 and (parts[1], parts[2].replace("_android_", "_")) in ids:
            # an android: attribute that fixres.py dropped reads the library's own one instead
            ids[(parts[1], parts[2])] = ids[(parts[1], parts[2].replace("_android_", "_"))]
            types.setdefault(parts[1], []).append(parts[2])
    src = [f"package {pkg};\n\npublic final class R {{"]
    for typ, names in sorted(types.items()):
        src.append(f"  public static final class {typ} {{")
        for n in names:
            kind, value = ids[(typ, n)]
            src.append(f"    public static final {kind} {n} = {value};")
        src.append("  }")
    src.append("}\n")
    p = os.path.join(out, *pkg.split("."))
    os.makedirs(p, exist_ok=True)
    open(os.path.join(p, "R.java"), "w").write("\n".join(src))
