"""Writes the R class of each library package from the R.txt that its AAR lists, with the ids that
aapt gave those names in the app's R.txt (argv[1]); the packages named after the AAR folder
(argv[3:]) get every name of the app. Output: Java sources under argv[2]."""
import os, re, sys

app_txt, out = sys.argv[1], sys.argv[2]
values = {}
for line in open(app_txt):
    kind, typ, name, val = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, val)


# Framework attrs newer than the API 29 resources that aapt knows: build/fix-res.py takes them out of
# the resources, and here they go back into the styleables that the libraries read them from.
NEWER = {'lStar': 16844359}


def add_newer_attrs(styleable, names):
    kind, array = values[('styleable', styleable)]
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', array)]
    index = {n[len(styleable) + 1:]: int(v) for (t, n), (k, v) in values.items()
             if t == 'styleable' and k == 'int' and n.startswith(styleable + '_')
             and int(v) < len(ids) and n[len(styleable) + 1:] not in ['android_' + a for a in NEWER]}
    by_id = {ids[i]: name for name, i in index.items()}
    for name in names:
        by_id[NEWER[name]] = 'android_' + name
    order = sorted(by_id)
    values[('styleable', styleable)] = (kind, '{ %s }' % ', '.join('0x%08x' % i for i in order))
    for i, attr in enumerate(order):
        values[('styleable', styleable + '_' + by_id[attr])] = ('int', str(i))


def write(pkg, entries):
    by_type = {}
    for typ, name in entries:
        if (typ, name) in values:
            by_type.setdefault(typ, {})[name] = values[(typ, name)]
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for typ in sorted(by_type):
            f.write('  public static final class %s {\n' % typ)
            for name, (kind, val) in sorted(by_type[typ].items()):
                if kind == 'int[]':
                    f.write('    public static final int[] %s = %s;\n' % (name, val))
                else:
                    f.write('    public static final int %s = %s;\n' % (name, val))
            f.write('  }\n')
        f.write('}\n')


aars = os.path.join(os.path.dirname(app_txt), 'aar')
missing = {}
for lib in sorted(os.listdir(aars)):
    rtxt = os.path.join(aars, lib, 'R.txt')
    for line in open(rtxt) if os.path.exists(rtxt) else []:
        m = re.match(r'int styleable (\w+)_android_(\w+) ', line)
        if m and m.group(2) in NEWER and ('styleable', m.group(1)) in values:
            missing.setdefault(m.group(1), set()).add(m.group(2))
for styleable, names in missing.items():
    add_newer_attrs(styleable, names)
for lib in sorted(os.listdir(aars)):
    manifest, rtxt = os.path.join(aars, lib, 'AndroidManifest.xml'), os.path.join(aars, lib, 'R.txt')
    if not (os.path.exists(manifest) and os.path.exists(rtxt)):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest).read())
    if m:
        write(m.group(1), [tuple(l.split(' ', 3)[1:3]) for l in open(rtxt) if l.strip()])
for pkg in sys.argv[3:]:
    write(pkg, list(values))
