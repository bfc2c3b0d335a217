#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AARs, puts their classes on the class
# paths, makes R and the compiled resources with Debian's aapt, and writes what the tests and the
# start command read: Robolectric's test_config.properties, the hosts file that points the shop's
# host names at this machine, and the keystore of the replacement server's https.
set -e
cd "$(dirname "$0")/.."
T=${1:-target} IP=${2:-127.0.0.1}
mkdir -p $T/aar-x $T/classes $T/aar-test-classes $T/generated-sources/r $T/test-classes/com/android/tools
res=() pkgs=()
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar-x/$n
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  out=$T/classes; case $n in androidx.test*) out=$T/aar-test-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $out >/dev/null 2>&1 || true; done
  case $n in androidx.test*) continue;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(realpath $T)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zentazo
P
echo "$IP mall.example shop.example shop-api.example demo.example" > $T/hosts
[ -f $T/mall.jks ] || keytool -genkeypair -keystore $T/mall.jks -storepass changeit -keypass changeit \
  -alias mall -keyalg RSA -validity 3650 -dname CN=mall.example \
  -ext SAN=dns:mall.example,dns:shop.example,dns:shop-api.example,dns:demo.example >/dev/null 2>&1
