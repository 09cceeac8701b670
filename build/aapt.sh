#!/usr/bin/env bash
# Links the app's resources with Debian's aapt (aapt 1) together with the AARs' resources:
# unpacks every AAR's classes into target/classes (where kotlinc, javac and surefire see them),
# pins each app resource to the id that the checked-in R.java gives it, writes the libraries'
# R classes and the resource apk, and tells Robolectric where they are.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
app=dog.translator.dogtok.human.pet.speak.app
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aapt
gen=$target/generated-sources/aapt
rm -rf "$work" "$gen"
mkdir -p "$work/aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  dir=$work/aars/$(basename "$aar" .aar)
  unzip -q "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  [ -d "$dir/res" ] || continue
  # Resources written for aapt 2, rewritten for aapt 1.
  find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
    's{<id\s+name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
     s{<attr\b([^>]*)>}{my $a = $1; $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; "<attr$a>"}ge' {} +
  find "$dir/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
  res_args+=(-S "$dir/res")
done

# The app's resources, with public.xml and ids.xml made from R.java so that its ids hold.
cp -r "$root/src/main/res" "$work/res"
python3 - "$root/src/main/java/${app//.//}/R.java" "$work/res" <<'PY'
import os, re, sys
r_java, res = sys.argv[1], sys.argv[2]
ids, kind = {}, None
for line in open(r_java):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m: kind = m.group(1)
    m = re.match(r'\s*public static int (\w+) = (0x[0-9a-f]+);', line)
    if m: ids[(kind, m.group(1))] = m.group(2)
defined, made_ids, styles = set(), set(), {}
for folder in os.listdir(res):
    kind = folder.split('-')[0]
    for name in os.listdir(os.path.join(res, folder)):
        path = os.path.join(res, folder, name)
        if kind != 'values':
            defined.add((kind, name.split('.')[0]))
        if not name.endswith('.xml'):
            continue
        text = open(path).read()
        if kind == 'values':
            for k, n in re.findall(r'<(string|color|style|dimen|bool|integer|array)\s+name="([^"]+)"', text):
                defined.add((k, n.replace('.', '_')))
                if k == 'style':
                    styles[n.replace('.', '_')] = n
            for k, n in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                defined.add((k, n))
        made_ids.update(re.findall(r'"@\+id/(\w+)"', text))
with open(os.path.join(res, 'values', 'ids.xml'), 'w') as out:
    out.write('<resources>\n')
    for n in sorted(made_ids - {n for k, n in defined if k == 'id'}):
        out.write('<item type="id" name="%s"/>\n' % n)
    out.write('</resources>\n')
defined.update(('id', n) for n in made_ids)
with open(os.path.join(res, 'values', 'public.xml'), 'w') as out:
    out.write('<resources>\n')
    for (k, n), v in sorted(ids.items()):
        if (k, n) in defined and k not in ('attr', 'anim', 'styleable'):
            out.write('<public type="%s" name="%s" id="%s"/>\n' % (k, styles.get(n, n) if k == 'style' else n, v))
    out.write('</resources>\n')
PY

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$work/res" "${res_args[@]}" -I "$framework" \
  -J "$gen" --custom-package aapt.unused --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"
rm -rf "$gen/aapt"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$app
PROPS
