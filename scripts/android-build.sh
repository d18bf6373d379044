#!/usr/bin/env bash
# Maven's generate-sources step for the Android parts (called from pom.xml):
# unpacks the AARs onto the class path, compiles and links the resources with aapt2 against
# Debian's framework-res.apk, generates the libraries' R classes, keeps the checked-in R.java's ids,
# and points Robolectric at the linked apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APP_R=src/main/java/com/garvimex/logger_android/R.java
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar $T/flat $T/generated-sources/r

# 1. AARs: classes.jar (and libs/*.jar) into the class path, res compiled for linking
pkgs=()
flats=()
assets=()
unpack() { # $1 aar, $2 class dir
  local n; n=$(basename "$1" .aar); local d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    true
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f $T/flat/$n.zip ] || aapt2 compile --dir "$d/res" -o $T/flat/$n.zip
    flats+=(-R $T/flat/$n.zip)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
}
for a in $T/aars/*.aar; do unpack "$a" $T/classes; done
for a in $T/aars-test/*.aar; do [ -f "$T/aars/$(basename "$a")" ] || unpack "$a" $T/test-classes; done

# 2. the app's resources
rm -f $T/flat/app.zip
aapt2 compile --dir src/main/res -o $T/flat/app.zip
extra=$(IFS=:; echo "${pkgs[*]}")
link() { # $@ extra options
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  aapt2 link -o $T/app.apk -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${flats[@]}" -R $T/flat/app.zip -A src/main/assets "${assets[@]}" \
    --java $T/generated-sources/r --extra-packages "$extra" "$@"
}

# 3. keep R.java's ids: a first link names the resources, the second pins R.java's numbers to them
link --emit-ids $T/ids-first.txt
awk '/static final class/ {t=$5} /public static final int/ {gsub(/;/,""); print t"/"$5" "$7}' $APP_R > $T/r-fields.txt
awk 'NR==FNR { n=$1; sub(/^[^:]*:/,"",n); k=n; gsub(/\./,"_",k); real[k]=n; next }
     ($1 in real) { print "com.garvimex.logger_android:" real[$1] " = " $2 }' \
  $T/ids-first.txt $T/r-fields.txt > $T/stable-ids.txt
link --stable-ids $T/stable-ids.txt --emit-ids $T/ids.txt
rm -f $T/generated-sources/r/com/garvimex/logger_android/R.java
if ! missing=$(grep -vxFf $T/ids.txt $T/stable-ids.txt); then missing=; fi
if [ -n "$missing" ]; then echo "Resource ids differ from R.java:"; echo "$missing"; exit 1; fi

# 4. Robolectric reads the linked apk (with its binary manifest and assets)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.garvimex.logger_android
P

# 5. the local server stand-ins' names and certificate (tests and runs)
printf '127.0.0.1 %s\n' fcm.googleapis.com play.google.com smtp.yandex.ru smtp.mail.ru smtp.gmail.com localhost > $T/hosts
[ -f $T/standin.jks ] || keytool -genkeypair -keystore $T/standin.jks -storepass changeit -keypass changeit \
  -alias standin -keyalg RSA -validity 3650 -dname CN=standin \
  -ext SAN=dns:fcm.googleapis.com,dns:play.google.com,dns:smtp.yandex.ru,dns:smtp.mail.ru,dns:smtp.gmail.com,dns:localhost \
  >/dev/null 2>&1
