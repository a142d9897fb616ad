#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (pom.xml, exec-maven-plugin).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar and
   libs/*.jar go into target/classes, so they are on the compile and test class path. The two
   pre-AndroidX libraries get their android.support names moved to AndroidX names, as Jetifier
   does, with Jetifier's own class map (jetifier-core's default config).
2. Copies each AAR's res, rewritten where Debian's aapt 1 cannot read the newer forms.
3. Runs aapt: R for the app and every library package into target/generated-sources/r, and
   target/resources.ap_ with the compiled resources, manifest and assets.
4. Writes com/android/tools/test_config.properties, which Robolectric reads to find them.
"""
import glob, io, json, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
AARS, CLASSES, LIBRES = f'{T}/aars', f'{T}/classes', f'{T}/aar-res'
GEN = f'{T}/generated-sources/r'
APK = f'{T}/resources.ap_'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PRE_ANDROIDX = ('percent-', 'library-3.4.0')


def jetifier_map():
    jar = glob.glob(f'{T}/tools/jetifier-core-*.jar')[0]
    with zipfile.ZipFile(jar) as z:
        text = z.read('default.generated.config').decode()
    config = json.loads(''.join(l for l in text.splitlines(True) if not l.lstrip().startswith('#')))
    return config['map']['types']


def jetify_class(data, types):
    """Renames android/support types in a class file's UTF-8 constants."""
    def rename(s):
        return re.sub(r'android/support/[\w/]+', lambda m: types.get(m.group(0), m.group(0)), s)
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n = bytearray(data[:10]), 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = rename(data[i + 3:i + 3 + length].decode('utf-8', 'surrogateescape')).encode('utf-8', 'surrogateescape')
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            i += 3 + length
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        n += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def unpack_classes(aar, types):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for name in jars:
            inner = zipfile.ZipFile(io.BytesIO(z.read(name)))
            for entry in inner.namelist():
                if not entry.endswith('.class'):
                    continue
                data = inner.read(entry)
                if types is not None:
                    data = jetify_class(data, types)
                    outer = re.match(r'[\w/]+', entry).group(0)
                    entry = types.get(outer, outer) + entry[len(outer):]
                path = os.path.join(CLASSES, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(data)


def rewrite_res(src, dst):
    """Copies one library's res, mended for aapt 1."""
    macros = {}
    for f in glob.glob(f'{src}/values*/*.xml'):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value.strip()
    for d in os.listdir(src):
        m = re.search(r'-v(\d+)(-|$)', d)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(f'{dst}/{d}', exist_ok=True)
        for f in os.listdir(f'{src}/{d}'):
            path = f'{src}/{d}/{f}'
            if not f.endswith('.xml'):
                shutil.copy(path, f'{dst}/{d}/{f}')
                continue
            x = open(path, encoding='utf-8').read()
            x = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', x)
            x = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], x)
            x = re.sub(r'<id name=', '<item type="id" name=', x)
            x = re.sub(r'<attr (format="[^"]*" )?(name="android:[^"]+")( format="[^"]*")?', r'<attr \2', x)
            x = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar"/>', x)
            x = re.sub(r'\s+android:lStar="[^"]*"', '', x)
            x = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', x)
            if d.split('-')[0] in ('layout', 'xml', 'menu'):
                x = x.replace('"@id/', '"@+id/')
            open(f'{dst}/{d}/{f}', 'w', encoding='utf-8').write(x)


def main():
    types = jetifier_map()
    packages, resdirs = [], []
    stamp = f'{T}/aars.unpacked'
    fresh = not os.path.exists(stamp)
    if fresh:
        shutil.rmtree(LIBRES, ignore_errors=True)
    lstar = f'{LIBRES}/0-lstar/values'
    os.makedirs(lstar, exist_ok=True)
    open(f'{lstar}/attrs.xml', 'w').write('<resources><attr name="android_lStar" format="float"/></resources>\n')
    resdirs.append(os.path.dirname(lstar))
    for aar in sorted(glob.glob(f'{AARS}/*.aar')):
        base = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            manifest = z.read('AndroidManifest.xml').decode()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            pre = base.startswith(PRE_ANDROIDX)
            if pre:
                package = types.get(package.replace('.', '/') + '/R', package.replace('.', '/') + '/R')[:-2].replace('/', '.')
            packages.append(package)
            if fresh:
                unpack_classes(aar, types if pre else None)
                if any(n.startswith('res/') and not n.endswith('/') for n in z.namelist()):
                    tmp = f'{T}/aar-tmp/{base}'
                    z.extractall(tmp, [n for n in z.namelist() if n.startswith('res/')])
                    rewrite_res(f'{tmp}/res', f'{LIBRES}/{base}')
        if os.path.isdir(f'{LIBRES}/{base}'):
            resdirs.append(f'{LIBRES}/{base}')
    shutil.rmtree(f'{T}/aar-tmp', ignore_errors=True)
    open(stamp, 'w').close()

    os.makedirs(GEN, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', f'{ROOT}/src/main/AndroidManifest.xml', '-I', FRAMEWORK, '-S', f'{ROOT}/src/main/res']
    for d in resdirs:
        cmd += ['-S', d]
    if os.path.isdir(f'{ROOT}/src/main/assets'):
        cmd += ['-A', f'{ROOT}/src/main/assets']
    cmd += ['--extra-packages', ':'.join(sorted(set(packages))), '-J', GEN, '-F', APK]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit(r.returncode)

    config = f'{CLASSES}/com/android/tools/test_config.properties'
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write(f'android_resource_apk={APK}\nandroid_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                'android_custom_package=com.zallalia.gfzipe\n')


if __name__ == '__main__':
    main()
