#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, or target/test-classes
# for test scope) and links the app's resources with the libraries' through Debian's aapt v1 into target/r.
set -e
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/r $t/classes $t/test-classes
res=""
pkgs=""
for aar in $t/aars/*/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  out=$t/classes
  case "$aar" in $t/aars/test/*) out=$t/test-classes ;; esac
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi
  done
  if [ $out = $t/classes ] && [ -d "$d/res" ]; then
    # aapt v1 rejects the aapt2 form <id name=...>.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.ap_ --extra-packages "${pkgs#:}"
