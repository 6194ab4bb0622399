"""Writes values/public.xml into a res folder: each resource that the folder defines and whose name a first-commit
R file holds keeps that file's id. Ids get an <item type="id"> declaration, which aapt needs for a public id."""
import os, re, sys

src, res = sys.argv[1], sys.argv[2]
R_FOLDERS = ("com/fennenex/browser", "com/fennenex/iwireless/browser", "org/chromium/chrome")
FIELD = re.compile(r"\b(\w+)\s*=\s*(0x[0-9A-Fa-f]+|\d+)\s*;")
ids = {}
for folder in R_FOLDERS:
    d = os.path.join(src, folder)
    for f in sorted(os.listdir(d)):
        if not (f == "R.java" or f.startswith("R$")):
            continue
        rtype = f[2:-5] if f.startswith("R$") else None
        for line in open(os.path.join(d, f), encoding="utf-8"):
            m = re.search(r"class (\w+) \{", line)
            if m and f == "R.java" and m.group(1) != "R":
                rtype = m.group(1)
            m = FIELD.search(line)
            if m and rtype:
                ids.setdefault(rtype, {})[m.group(1)] = int(m.group(2), 0)

defined = {}
VALUE_TAG = re.compile(r"<(string|color|dimen|integer|bool|string-array|integer-array|array|attr|style|plurals|item)\b([^>]*)>")
for folder in sorted(os.listdir(res)):
    base = folder.split("-")[0]
    path = os.path.join(res, folder)
    for f in sorted(os.listdir(path)):
        text = open(os.path.join(path, f), encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
        if base == "values":
            for tag, attrs in VALUE_TAG.findall(text):
                name = re.search(r'name="([^"]+)"', attrs)
                if not name:
                    continue
                t = re.search(r'type="([^"]+)"', attrs)
                rtype = {"string-array": "array", "integer-array": "array"}.get(tag, t.group(1) if t else tag)
                defined.setdefault(rtype, set()).add(name.group(1))
        else:
            defined.setdefault(base, set()).add(f.split(".")[0])
        defined.setdefault("id", set()).update(re.findall(r'@\+id/(\w+)', text))

out = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
for rtype in sorted(ids):
    for name, value in sorted(ids[rtype].items(), key=lambda kv: kv[1]):
        if name in defined.get(rtype, ()):
            if rtype == "id":
                out.append('  <item type="id" name="%s"/>' % name)
            out.append('  <public type="%s" name="%s" id="0x%08x"/>' % (rtype, name, value))
out.append("</resources>")
os.makedirs(os.path.join(res, "values"), exist_ok=True)
with open(os.path.join(res, "values", "public.xml"), "w", encoding="utf-8") as f:
    f.write("\n".join(out) + "\n")
