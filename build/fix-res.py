"""Takes out of the unpacked AAR resources what Debian's aapt 1 (framework resources of API 29)
rejects: <macro> values, `format` on android: attrs inside a declare-styleable, an attr named twice
in one declare-styleable, <id> written without <item>, a fraction in
<dimen>, ids that a layout reads before it sets them, and framework attrs newer than API 29, with the folders of
resources for API 30 and later."""
import os, re, shutil, sys



def dedupe(m):
    seen = set()

    def one(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        return a.group(0)
    return re.sub(r'\s*<attr name="([^"]*)"[^>]*?(?:/>|>.*?</attr>)', one, m.group(0), flags=re.S)


for lib in os.listdir(sys.argv[1]):
    for d in os.listdir(os.path.join(sys.argv[1], lib)):
        if re.search(r'-v(3\d|[4-9]\d)\b', d):
            shutil.rmtree(os.path.join(sys.argv[1], lib, d))

for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(root, f)
        s = open(p, encoding='utf-8').read()
        t = re.sub(r'<macro\b[^>]*>.*?</macro>', '', s, flags=re.S)
        t = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r'\1', t)
        t = re.sub(r'<attr format="[^"]*" (name="android:[^"]*")', r'<attr \1', t)
        if os.path.basename(root).startswith('layout'):
            t = t.replace('"@id/', '"@+id/')
        t = re.sub(r'\s*<attr name="android:lStar"[^>]*/>', '', t)
        t = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', t)
        t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
        t = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
        t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, t, flags=re.S)
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)
