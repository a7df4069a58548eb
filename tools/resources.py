#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): Android's build, done with Debian's aapt 1.

- unpacks the AARs copied to target/aars and puts their classes on the class path (target/classes);
- compiles src/main/res with every AAR's res/ into target/resources.ap_, the apk Robolectric loads,
  giving each resource the id that the committed R.java files name;
- writes an R class for each library package, from the compiled table.

Usage: resources.py ANDROID_ALL_JAR
"""
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
COMMITTED_R = ['src/main/java/com/evsalio/nhmart/R.java', 'src/main/java/androidx/lifecycle/runtime/R.java']
# aapt 1 insists that type 0x01 is attr, while the committed R has anim at 0x01: anim is compiled
# at this free type id, and the two are swapped in the compiled apk and in R.txt.
ANIM, ANIM_TEMP = 0x01, 0x03


def unpack():
    aars = []
    for aar in sorted(glob.glob(T + '/aars/*.aar')):
        out = T + '/aar/' + os.path.basename(aar)[:-4]
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in ['classes.jar'] + [os.path.relpath(j, out) for j in glob.glob(out + '/libs/*.jar')]:
            if not os.path.exists(out + '/' + jar):
                continue
            with zipfile.ZipFile(out + '/' + jar) as z:
                for n in z.namelist():
                    if n.endswith('.class') and not n.startswith('META-INF/') and 'module-info' not in n:
                        z.extract(n, T + '/classes')
        aars.append(out)
    return aars


def copy_res(aars):
    """Copies each AAR's res/ with the text fixes aapt 1 needs."""
    dirs = []
    for aar in aars:
        if os.path.isdir(aar + '/res') and os.listdir(aar + '/res'):
            dst = T + '/aar-res/' + os.path.basename(aar)
            shutil.rmtree(dst, ignore_errors=True)
            shutil.copytree(aar + '/res', dst)
            dirs.append(dst)
    macros = {}
    for d in dirs:
        for p in glob.glob(d + '/values*/*.xml'):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', read(p)))
    for d in dirs:
        for p in glob.glob(d + '/*/*.xml'):
            t = orig = read(p)
            if os.path.basename(os.path.dirname(p)).startswith('values'):
                t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                           lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), t)
                t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', t)
            else:
                t = t.replace('"@id/', '"@+id/')
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
            if t != orig:
                write(p, t)
    return dirs


def framework_extra(res_dirs, android_all):
    """API 29's framework-res lacks newer names the AARs use: a tiny 'android' package declares them at
    their real ids, read from android-all."""
    have = set(re.findall(r'spec resource 0x\w+ android:(\w+/\w+):',
                          subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True,
                                         text=True).stdout))
    used = set()
    for d in res_dirs:
        for p in glob.glob(d + '/*/*.xml'):
            t = read(p)
            used.update(re.findall(r'@android:(\w+/\w+)', t))
            used.update('attr/' + n for n in re.findall(r'\?android:(?:attr/)?(\w+)', t))
            used.update('attr/' + n for n in re.findall(r'\bandroid:(\w+)=', t))
            used.update('attr/' + n for n in re.findall(r'(?:name|parent)="android:(\w+)"', t))
    missing = sorted(u for u in used - have if not u.startswith('id/'))
    if not missing:
        return []
    ids = {}
    for typ in sorted({m.split('/')[0] for m in missing}):
        out = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$' + typ],
                             capture_output=True, text=True).stdout
        ids.update((typ + '/' + n, int(v)) for n, v in re.findall(r'int (\w+) = (-?\d+);', out))
    body = []
    for m in missing:
        if m not in ids:
            continue
        typ, name = m.split('/')
        if typ == 'attr':
            body.append('<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>' % name)
        else:
            body.append('<item type="%s" name="%s">#ff000000</item>' % (typ, name))
        body.append('<public type="%s" name="%s" id="0x%08x"/>' % (typ, name, ids[m]))
    d = T + '/android-extra'
    os.makedirs(d + '/res/values', exist_ok=True)
    write(d + '/AndroidManifest.xml', '<manifest package="android"/>\n')
    write(d + '/res/values/values.xml', '<resources>\n%s\n</resources>\n' % '\n'.join(body))
    run(['aapt', 'package', '-f', '-x', '-M', d + '/AndroidManifest.xml', '-S', d + '/res', '-F', d + '.apk'])
    return ['-I', d + '.apk']


def committed_ids():
    found = []
    for f in COMMITTED_R:
        typ = None
        for line in open(f):
            m = re.search(r'class (\w+)\s*\{', line)
            if m:
                typ = m.group(1)
            m = re.search(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
            if m:
                found.append((typ, m.group(1), int(m.group(2), 0)))
    return found


def defined(res_dirs):
    """(type, name as R names it) -> the resource's name, for every resource the res folders define."""
    names = {}
    for d in res_dirs:
        for p in glob.glob(d + '/*/*'):
            folder = os.path.basename(os.path.dirname(p)).split('-')[0]
            if folder != 'values':
                names[(folder, os.path.basename(p).split('.')[0])] = os.path.basename(p).split('.')[0]
                continue
            for m in re.finditer(r'<(\w[\w-]*)\b([^>]*)>', read(p)):
                attrs = dict(re.findall(r'(\w+)="([^"]*)"', m.group(2)))
                if 'name' in attrs:
                    typ = attrs.get('type', m.group(1))
                    typ = {'string-array': 'array', 'integer-array': 'array'}.get(typ, typ)
                    names[(typ, attrs['name'].replace('.', '_'))] = attrs['name']
    return names


def public_xml(res_dirs):
    have = defined(res_dirs)
    lines = []
    for typ, name, rid in committed_ids():
        if typ == 'anim':
            rid = (rid & 0xff00ffff) | (ANIM_TEMP << 16)
        if typ == 'id':
            lines.append('<item type="id" name="%s"/>' % name)
        elif (typ, name) in have:
            name = have[(typ, name)]
        else:
            continue
        lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (typ, name, rid))
    d = T + '/res-ids/values'
    os.makedirs(d, exist_ok=True)
    write(d + '/public.xml', '<resources>\n%s\n</resources>\n' % '\n'.join(lines))
    return T + '/res-ids'


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (ANIM, ANIM_TEMP):
        return (v & 0xff00ffff) | ((ANIM + ANIM_TEMP - ((v >> 16) & 0xff)) << 16)
    return v


def swap_value(b, o):
    """Swaps the id inside the Res_value at o when it is a reference."""
    if b[o + 3] in (0x01, 0x02, 0x07, 0x08):
        swap_u32(b, o + 4)


def swap_u32(b, o):
    struct.pack_into('<I', b, o, swap_id(struct.unpack_from('<I', b, o)[0]))


def swap_table(b):
    pkg = struct.unpack_from('<H', b, 2)[0]
    while pkg < len(b):
        typ, hsize, size = struct.unpack_from('<HHI', b, pkg)
        if typ == 0x0200:
            pool = pkg + struct.unpack_from('<I', b, pkg + 268)[0]
            offsets = pool + struct.unpack_from('<H', b, pool + 2)[0]
            a, c = offsets + 4 * (ANIM - 1), offsets + 4 * (ANIM_TEMP - 1)
            b[a:a + 4], b[c:c + 4] = b[c:c + 4], b[a:a + 4]
            chunk = pkg + hsize
            while chunk < pkg + size:
                ctyp, chsize, csize = struct.unpack_from('<HHI', b, chunk)
                if ctyp in (0x0201, 0x0202) and b[chunk + 8] in (ANIM, ANIM_TEMP):
                    b[chunk + 8] = ANIM + ANIM_TEMP - b[chunk + 8]
                if ctyp == 0x0201:
                    count, start = struct.unpack_from('<II', b, chunk + 12)
                    for i in range(count):
                        off = struct.unpack_from('<I', b, chunk + chsize + 4 * i)[0]
                        if off == 0xffffffff:
                            continue
                        e = chunk + start + off
                        esize, flags = struct.unpack_from('<HH', b, e)
                        if flags & 1:
                            swap_u32(b, e + 8)
                            for k in range(struct.unpack_from('<I', b, e + 12)[0]):
                                swap_u32(b, e + esize + 12 * k)
                                swap_value(b, e + esize + 12 * k + 4)
                        else:
                            swap_value(b, e + esize)
                chunk += csize
        pkg += size


def swap_xml(b):
    chunk = struct.unpack_from('<H', b, 2)[0]
    while chunk < len(b):
        typ, hsize, size = struct.unpack_from('<HHI', b, chunk)
        if typ == 0x0180:
            for o in range(chunk + hsize, chunk + size, 4):
                swap_u32(b, o)
        elif typ == 0x0102:
            ext = chunk + hsize
            start, asize, count = struct.unpack_from('<HHH', b, ext + 8)
            for k in range(count):
                swap_value(b, ext + start + asize * k + 12)
        chunk += size


def swap_apk(apk):
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            b = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                swap_table(b)
            elif info.filename.endswith('.xml') and b[:2] == b'\x03\x00':
                swap_xml(b)
            zout.writestr(info, bytes(b))
    os.replace(tmp, apk)
    r_txt = read(T + '/R.txt')
    write(T + '/R.txt', re.sub(r'0x7f[0-9a-f]{6}', lambda m: '0x%08x' % swap_id(int(m.group(0), 16)), r_txt))


def library_r(aars):
    final = {}
    for line in read(T + '/R.txt').splitlines():
        kind, typ, name, value = line.split(' ', 3)
        final[(typ, name)] = value
    skip = {'com.evsalio.nhmart'} | {re.search(r'package (\S+);', read(f)).group(1) for f in COMMITTED_R}
    for aar in aars:
        if not os.path.exists(aar + '/R.txt') or not read(aar + '/R.txt').strip():
            continue
        pkg = re.search(r'package="([^"]+)"', read(aar + '/AndroidManifest.xml')).group(1)
        if pkg in skip:
            continue
        classes = {}
        for line in read(aar + '/R.txt').splitlines():
            kind, typ, name, _ = line.split(' ', 3)
            if (typ, name) in final:
                v = final[(typ, name)]
                classes.setdefault(typ, []).append('public static %s %s = %s;' % (kind, name, v))
        src = ['package %s;' % pkg, 'public final class R {']
        for typ, fields in sorted(classes.items()):
            src += ['public static final class %s {' % typ] + fields + ['}']
        write(T + '/generated-sources/r/' + pkg.replace('.', '/') + '/R.java', '\n'.join(src + ['}', '']))


def read(p):
    with open(p, encoding='utf-8') as f:
        return f.read()


def write(p, t):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'w', encoding='utf-8') as f:
        f.write(t)


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('%s\n%s%s' % (' '.join(cmd), r.stdout, r.stderr))


def main():
    aars = unpack()
    lib_res = copy_res(aars)
    app_res = ['src/main/res'] if os.path.isdir('src/main/res') else []
    extra = framework_extra(lib_res, sys.argv[1])
    ids = public_xml(app_res + lib_res)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml', '-S', ids]
    for d in app_res + lib_res:
        cmd += ['-S', d]
    os.makedirs(T + '/aapt-r', exist_ok=True)
    run(cmd + ['-I', FRAMEWORK] + extra + ['-F', T + '/resources.ap_', '-J', T + '/aapt-r', '--output-text-symbols', T])
    swap_apk(T + '/resources.ap_')
    library_r(aars)


if __name__ == '__main__':
    main()
