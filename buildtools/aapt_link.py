#!/usr/bin/env python3
"""Links the app's Android resources with Debian's aapt v1 (run by the pom in generate-sources).

1. Copies src/main/res to <work>/app-res and adds values/public.xml, which pins every resource
   that src/main/res defines and the committed src/main/java/com/lormetix/kbase/R.java names to
   that R's id (attr and anim pinned with their type ids exchanged, see 4).
2. Copies each exploded AAR's res (target/aars/*/exploded/res) to <work>/lib-res/, rewriting
   what aapt v1 rejects: <id name=".."/>, format on <attr name="android:.."> in a
   declare-styleable, forward @id/x references (every id a layout names is declared first).
   Framework attributes unknown to framework-res.apk (newer than API 29) are dropped from the
   copies of the manifest and of the app res, with a warning.
3. Runs aapt package: app res first (it wins), the AAR res as overlays, -F <apk>.
4. aapt v1 insists that type 0x01 is attr, while the committed R has anim at 0x7f01 and attr at
   0x7f04: the linked apk is rewritten with type ids 0x01 and 0x04 exchanged everywhere
   (resources.arsc and the compiled XML files), and so is aapt's R.txt (<work>/R.txt is final).
5. Checks the final ids against the committed R, then writes each AAR's R class (package from
   its manifest, symbols from its R.txt, final ids) under --r-sources.
Skips all work when no input is newer than the apk.
"""
import argparse, os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

APP_PACKAGE = 'com.lormetix.kbase'
COMMITTED_R = 'src/main/java/com/lormetix/kbase/R.java'
KEEP_PACKAGES = {APP_PACKAGE, 'com.belrenor.sdk'}  # committed R classes: never generated
FILE_TYPES = ('layout', 'drawable', 'mipmap', 'anim', 'animator', 'interpolator', 'xml', 'raw',
              'menu', 'color', 'font', 'transition')
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
              'attr': 'attr', 'array': 'array', 'string-array': 'array',
              'integer-array': 'array', 'bool': 'bool', 'integer': 'integer',
              'plurals': 'plurals', 'drawable': 'drawable', 'fraction': 'fraction', 'id': 'id'}


def log(msg):
    print('[aapt_link] ' + msg, flush=True)


# ---------------------------------------------------------------- type ids 0x01 <-> 0x04

def swap_id(v):
    """0x7f01xxxx <-> 0x7f04xxxx; everything else unchanged."""
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (1, 4):
        return (v & 0xff00ffff) | ((5 - ((v >> 16) & 0xff)) << 16)
    return v


REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference/attribute


def swap_u32(buf, off):
    v = struct.unpack_from('<I', buf, off)[0]
    struct.pack_into('<I', buf, off, swap_id(v))


def swap_value(buf, off):
    """Res_value at off: size(2) res0(1) dataType(1) data(4)."""
    if buf[off + 3] in REF_TYPES:
        swap_u32(buf, off + 4)


def swap_arsc(data):
    buf = bytearray(data)
    ttype, hsize, size = struct.unpack_from('<HHI', buf, 0)
    assert ttype == 0x0002, 'not a resource table'
    pos = hsize
    while pos < size:
        ctype, chs, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:
            swap_package(buf, pos, chs, csize)
        pos += csize
    return bytes(buf)


def swap_package(buf, pkg, hsize, size):
    pkg_id = struct.unpack_from('<I', buf, pkg + 8)[0]
    if pkg_id != 0x7f:
        return
    type_strings = struct.unpack_from('<I', buf, pkg + 8 + 4 + 256)[0]
    sp = pkg + type_strings
    count, _styles, flags, _ss, _sts = struct.unpack_from('<IIIII', buf, sp + 8)
    assert count >= 4, 'fewer than 4 types'
    shs = struct.unpack_from('<H', buf, sp + 2)[0]
    o0, o3 = sp + shs, sp + shs + 12
    a, b = struct.unpack_from('<I', buf, o0)[0], struct.unpack_from('<I', buf, o3)[0]
    struct.pack_into('<I', buf, o0, b)
    struct.pack_into('<I', buf, o3, a)
    struct.pack_into('<I', buf, sp + 16, flags & ~1)  # no longer sorted
    pos = pkg + hsize
    end = pkg + size
    while pos < end:
        ctype, chs, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype in (0x0201, 0x0202):  # type, type spec: id byte at +8
            if buf[pos + 8] in (1, 4):
                buf[pos + 8] = 5 - buf[pos + 8]
        if ctype == 0x0201:
            entry_count, entries_start = struct.unpack_from('<II', buf, pos + 12)
            for i in range(entry_count):
                off = struct.unpack_from('<I', buf, pos + chs + 4 * i)[0]
                if off == 0xFFFFFFFF:
                    continue
                e = pos + entries_start + off
                esize, eflags = struct.unpack_from('<HH', buf, e)
                if eflags & 0x0001:  # complex: parent, count, then maps
                    swap_u32(buf, e + 8)
                    n = struct.unpack_from('<I', buf, e + 12)[0]
                    m = e + esize
                    for _ in range(n):
                        swap_u32(buf, m)
                        swap_value(buf, m + 4)
                        m += 12
                else:
                    swap_value(buf, e + esize)
        pos += csize


def swap_xml(data):
    buf = bytearray(data)
    _t, hsize, size = struct.unpack_from('<HHI', buf, 0)
    pos = hsize
    while pos < size:
        ctype, chs, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:  # resource map
            for o in range(pos + chs, pos + csize, 4):
                swap_u32(buf, o)
        elif ctype == 0x0102:  # start element
            ext = pos + chs
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                swap_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:  # CDATA
            swap_value(buf, pos + chs + 4)
        pos += csize
    return bytes(buf)


def is_binary_xml(data):
    return len(data) >= 8 and struct.unpack_from('<HH', data, 0) == (0x0003, 0x0008)


def swap_apk(path):
    tmp = path + '.tmp'
    with zipfile.ZipFile(path) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data = swap_arsc(data)
            elif info.filename.endswith('.xml') and is_binary_xml(data):
                data = swap_xml(data)
            zout.writestr(info, data, compress_type=info.compress_type)
    os.replace(tmp, path)


def swap_rtxt(text):
    return re.sub(r'0x7f0[14][0-9a-fA-F]{4}', lambda m: '0x%08x' % swap_id(int(m.group(0), 16)), text)


# ---------------------------------------------------------------- symbols

def read_committed_r(path):
    """{(type, name): id} and {styleable: [ids]} from the committed R.java."""
    ids, arrays = {}, {}
    cls = None
    text = open(path, encoding='utf-8').read()
    for m in re.finditer(r'class\s+(\w+)\s*\{|int\s+(\w+)\s*=\s*(-?\w+)\s*;|'
                         r'int\[\]\s+(\w+)\s*=\s*new\s+int\[\]\s*\{([^}]*)\}', text):
        if m.group(1):
            cls = m.group(1)
        elif m.group(2) and cls != 'styleable':
            ids[(cls, m.group(2))] = int(m.group(3), 0) & 0xffffffff
        elif m.group(4):
            arrays[m.group(4)] = [int(x, 0) & 0xffffffff for x in m.group(5).replace(',', ' ').split()]
    return ids, arrays


def read_rtxt(path):
    """{(type, name): int or [ints]} from an R.txt."""
    out = {}
    if not os.path.isfile(path):
        return out
    for line in open(path, encoding='utf-8'):
        m = re.match(r'int(\[\])?\s+(\w+)\s+(\w+)\s+(.*)$', line.strip())
        if not m:
            continue
        if m.group(1):
            out[(m.group(2), m.group(3))] = [int(x, 0) for x in
                                             m.group(4).strip('{} ').replace(',', ' ').split()]
        else:
            out[(m.group(2), m.group(3))] = int(m.group(4), 0)
    return out


def defined_in_res(res):
    """{(type, name as in R): name as in res} for what a res folder defines."""
    found = {}

    def add(t, n):
        found[(t, n.replace('.', '_'))] = n
    for d in sorted(os.listdir(res)):
        full = os.path.join(res, d)
        if not os.path.isdir(full):
            continue
        base = d.split('-')[0]
        for f in sorted(os.listdir(full)):
            p = os.path.join(full, f)
            if base in FILE_TYPES:
                add(base, f.split('.')[0])
            if base == 'values' and f.endswith('.xml'):
                try:
                    root = ET.parse(p).getroot()
                except ET.ParseError as e:
                    sys.exit('aapt_link: %s: %s' % (p, e))
                for el in root:
                    tag, name = el.tag, el.get('name')
                    if not isinstance(tag, str) or not name:
                        continue
                    if tag == 'item' and el.get('type'):
                        add(el.get('type'), name)
                    elif tag == 'declare-styleable':
                        for a in el.iter('attr'):
                            if a.get('name') and ':' not in a.get('name'):
                                add('attr', a.get('name'))
                    elif tag in VALUE_TAGS and ':' not in name:
                        add(VALUE_TAGS[tag], name)
            if f.endswith('.xml') and base != 'values':
                text = open(p, encoding='utf-8', errors='replace').read()
                for n in re.findall(r'@\+?id/([\w.]+)', text):  # forward_ids declares @id/x too
                    add('id', n)
    return found


# ---------------------------------------------------------------- res copies

def framework_attrs(framework):
    out = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True,
                         text=True, check=True).stdout
    return set(re.findall(r'spec resource 0x0101\w{4} android:attr/(\w+):', out))


def drop_unknown_android_attrs(text, known, where, warn):
    def attr(m):
        if m.group(1) in known:
            return m.group(0)
        warn.add('%s: android:%s' % (where, m.group(1)))
        return ''

    def item(m):
        if m.group(1) in known:
            return m.group(0)
        warn.add('%s: <item name="android:%s">' % (where, m.group(1)))
        return ''
    text = re.sub(r'\s+android:(\w+)\s*=\s*"[^"]*"', attr, text)
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)', item, text, flags=re.S)
    return text


def forward_ids(res, out_values):
    """Declares in out_values every @id/@+id named in res's non-values XML not declared yet."""
    declared, named = set(), set()
    for d in os.listdir(res):
        full = os.path.join(res, d)
        for f in os.listdir(full) if os.path.isdir(full) else []:
            if not f.endswith('.xml'):
                continue
            text = open(os.path.join(full, f), encoding='utf-8', errors='replace').read()
            if d.split('-')[0] == 'values':
                declared |= set(re.findall(r'<item[^>]*?type="id"[^>]*?name="([\w.]+)"', text))
                declared |= set(re.findall(r'<item[^>]*?name="([\w.]+)"[^>]*?type="id"', text))
            else:
                named |= set(re.findall(r'@\+?id/([\w.]+)', text))
    todo = sorted(named - declared)
    if todo:
        os.makedirs(out_values, exist_ok=True)
        with open(os.path.join(out_values, 'aapt_forward_ids.xml'), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            f.writelines('  <item type="id" name="%s"/>\n' % n for n in todo)
            f.write('</resources>\n')


def fix_values(dst):
    """Rewrites, in a res copy, the values syntax that aapt v1 rejects."""
    for d in os.listdir(dst):
        if d.split('-')[0] != 'values':
            continue
        for f in os.listdir(os.path.join(dst, d)):
            p = os.path.join(dst, d, f)
            if not f.endswith('.xml'):
                continue
            text = open(p, encoding='utf-8').read()
            new = re.sub(r'<id(\s[^>]*?)/>', r'<item type="id"\1/>', text)
            new = re.sub(r'<attr\s[^>]*name="android:[^>]*>',
                         lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), new)
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)


def copy_lib_res(src, dst):
    shutil.copytree(src, dst)
    fix_values(dst)
    forward_ids(dst, os.path.join(dst, 'values'))


def copy_app_res(src, dst, known, warn):
    shutil.copytree(src, dst)
    for root, _dirs, files in os.walk(dst):
        for f in files:
            if f.endswith('.xml'):
                p = os.path.join(root, f)
                text = open(p, encoding='utf-8').read()
                new = drop_unknown_android_attrs(text, known, os.path.relpath(p, dst), warn)
                if new != text:
                    open(p, 'w', encoding='utf-8').write(new)
    fix_values(dst)
    forward_ids(dst, os.path.join(dst, 'values'))


def write_public_xml(path, committed, defined):
    pins = sorted((k for k in committed if k in defined), key=lambda k: committed[k])
    if os.path.exists(path):
        sys.exit('src/main/res/values/public.xml must not exist: the build writes it')
    with open(path, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for t, n in pins:
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n'
                    % (t, defined[(t, n)], swap_id(committed[(t, n)])))
        f.write('</resources>\n')
    return pins


# ---------------------------------------------------------------- library R classes

def aar_package(aar):
    m = re.search(r'\bpackage\s*=\s*"([\w.]+)"',
                  open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8').read())
    return m.group(1) if m else None


def write_library_r(aars, final, out_dir):
    shutil.rmtree(out_dir, ignore_errors=True)
    by_pkg = {}
    for aar in aars:
        syms = read_rtxt(os.path.join(aar, 'R.txt'))
        pkg = aar_package(aar)
        if syms and pkg and pkg not in KEEP_PACKAGES:
            by_pkg.setdefault(pkg, set()).update(syms)
    for pkg, syms in sorted(by_pkg.items()):
        types = {}
        for t, n in sorted(syms):
            if (t, n) in final:
                types.setdefault(t, []).append((n, final[(t, n)]))
        d = os.path.join(out_dir, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
            f.write('/* Written by buildtools/aapt_link.py from the AAR\'s R.txt. */\n')
            f.write('package %s;\n\npublic final class R {\n' % pkg)
            for t in sorted(types):
                f.write('  public static final class %s {\n' % t)
                for n, v in types[t]:
                    if isinstance(v, list):
                        f.write('    public static int[] %s = { %s };\n'
                                % (n, ', '.join('0x%08x' % x for x in v)))
                    else:
                        f.write('    public static int %s = 0x%x;\n' % (n, v))
                f.write('  }\n')
            f.write('}\n')
    return len(by_pkg)


# ---------------------------------------------------------------- main

def newest_mtime(paths):
    newest = 0.0
    for p in paths:
        if os.path.isfile(p):
            newest = max(newest, os.path.getmtime(p))
        elif os.path.isdir(p):
            for root, dirs, files in os.walk(p):
                newest = max([newest, os.path.getmtime(root)] +
                             [os.path.getmtime(os.path.join(root, f)) for f in files])
    return newest


def lib_priority(aar):
    # An AAR's R.txt also lists its dependencies' symbols, so a bigger R.txt means a library
    # further up the dependency graph: it goes first, as in Gradle.
    rtxt = os.path.join(aar, 'R.txt')
    n = sum(1 for _ in open(rtxt)) if os.path.isfile(rtxt) else 0
    return (-n, os.path.basename(os.path.dirname(aar)))


def main():
    ap = argparse.ArgumentParser()
    for a in ('--project', '--aars', '--framework', '--work', '--apk', '--r-sources'):
        ap.add_argument(a, required=True)
    args = ap.parse_args()
    proj, work = args.project, args.work
    manifest = os.path.join(proj, 'src/main/AndroidManifest.xml')
    res = os.path.join(proj, 'src/main/res')
    assets = os.path.join(proj, 'src/main/assets')
    committed_r = os.path.join(proj, COMMITTED_R)
    aars = sorted((os.path.join(args.aars, d, 'exploded') for d in os.listdir(args.aars)),
                  key=lib_priority)

    if not os.path.isfile(manifest):
        sys.exit('aapt_link: %s is missing' % manifest)
    inputs = [manifest, res, assets, committed_r, args.aars, os.path.abspath(__file__)]
    if (os.path.isfile(args.apk) and os.path.isdir(args.r_sources)
            and os.path.getmtime(args.apk) > newest_mtime(inputs)):
        log('resources up to date: ' + args.apk)
        return

    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    known = framework_attrs(args.framework)
    warn = set()

    # 1. app res + public.xml
    committed, committed_arrays = read_committed_r(committed_r)
    app_res = os.path.join(work, 'app-res')
    pins, defined = [], {}
    if os.path.isdir(res):
        copy_app_res(res, app_res, known, warn)
        defined = defined_in_res(res)
        os.makedirs(os.path.join(app_res, 'values'), exist_ok=True)
        pins = write_public_xml(os.path.join(app_res, 'values', 'public.xml'), committed, defined)
        missing = sorted('%s/%s' % k for k in committed if k not in defined)
        with open(os.path.join(work, 'not-in-res.txt'), 'w') as f:
            f.writelines(m + '\n' for m in missing)
        log('%d resources pinned to the committed R; %d that it names are not in src/main/res '
            '(listed in %s)' % (len(pins), len(missing), os.path.join(work, 'not-in-res.txt')))
    man = os.path.join(work, 'AndroidManifest.xml')
    with open(man, 'w', encoding='utf-8') as f:
        f.write(drop_unknown_android_attrs(open(manifest, encoding='utf-8').read(), known,
                                           'AndroidManifest.xml', warn))
    for w in sorted(warn):
        log('WARNING: unknown to aapt v1 (newer than API 29), left out of the resource apk: ' + w)

    # 2. AAR res copies
    lib_dirs = []
    for aar in aars:
        src = os.path.join(aar, 'res')
        if os.path.isdir(src) and os.listdir(src):
            dst = os.path.join(work, 'lib-res', os.path.basename(os.path.dirname(aar)))
            copy_lib_res(src, dst)
            lib_dirs.append(dst)

    # 3. aapt
    gen = os.path.join(work, 'gen')
    os.makedirs(gen)
    os.makedirs(os.path.dirname(os.path.abspath(args.apk)), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '--no-version-vectors', '-M', man, '-I', args.framework]
    for d in ([app_res] if os.path.isdir(app_res) else []) + lib_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', gen, '--output-text-symbols', work, '-F', args.apk + '.linking']
    log('aapt package with %d res folders' % (len(lib_dirs) + 1))
    r = subprocess.run(cmd)
    if r.returncode != 0:
        sys.exit('aapt_link: aapt failed (exit %d)' % r.returncode)

    # 4. exchange type ids 1 and 4
    swap_apk(args.apk + '.linking')
    rtxt = os.path.join(work, 'R.txt')
    text = swap_rtxt(open(rtxt, encoding='utf-8').read())
    open(rtxt, 'w', encoding='utf-8').write(text)
    final = read_rtxt(rtxt)

    # 5. checks, library R classes
    bad = ['%s/%s: committed 0x%08x, linked %s' % (t, n, committed[(t, n)],
                                                  hex(final[(t, n)]) if (t, n) in final else 'none')
           for t, n in pins if final.get((t, n)) != committed[(t, n)]]
    for name, ids in sorted(committed_arrays.items()):
        got = final.get(('styleable', name))
        if got is not None and got != ids:
            bad.append('styleable/%s: committed %s, linked %s' % (name, [hex(x) for x in ids],
                                                                  [hex(x) for x in got]))
        elif got is None and os.path.isdir(res):
            log('WARNING: styleable %s of the committed R is not declared in src/main/res' % name)
    if bad:
        sys.exit('aapt_link: ids differ from the committed R:\n  ' + '\n  '.join(bad))
    if os.path.isdir(res):
        used = {v for v in final.values() if isinstance(v, int)}
        taken = [k for k in committed if k not in defined and committed[k] in used]
        if taken:
            log('WARNING: %d ids of the committed R that src/main/res does not define belong to '
                'library resources (e.g. R.%s.%s): code using them finds another resource'
                % ((len(taken),) + taken[0]))
    n = write_library_r(aars, final, args.r_sources)
    os.replace(args.apk + '.linking', args.apk)
    log('linked %s (ids match the committed R); %d library R classes in %s'
        % (args.apk, n, args.r_sources))


if __name__ == '__main__':
    main()
