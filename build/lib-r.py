"""Writes the R class of each library package from the R.txt that its AAR lists, with the ids that
aapt gave those names in the app's R.txt (argv[1]); the packages named after the AAR folder
(argv[3:]) get every name of the app. Output: Java sources under argv[2]."""
import os, re, sys

app_txt, out = sys.argv[1], sys.argv[2]
values = {}
for line in open(app_txt):
    kind, typ, name, val = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, val)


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
for lib in sorted(os.listdir(aars)):
    manifest, rtxt = os.path.join(aars, lib, 'AndroidManifest.xml'), os.path.join(aars, lib, 'R.txt')
    if not (os.path.exists(manifest) and os.path.exists(rtxt)):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest).read())
    if m:
        write(m.group(1), [tuple(l.split(' ', 3)[1:3]) for l in open(rtxt) if l.strip()])
for pkg in sys.argv[3:]:
    write(pkg, list(values))
