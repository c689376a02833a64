#!/bin/sh
# Builds the app and runs its test on Robolectric; "start" also prints the app's log.
set -e
L=build/lib C=node_modules/@capacitor/android/capacitor/src/main
[ -d node_modules ] || npm ci
[ -d $L ] || java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve "$L/[artifact]-[revision].[ext]"
mkdir -p build/aar
CP=$(ls $L/*.jar | tr '\n' :) P=com.getcapacitor.android R=
for a in $L/*.aar; do
  d=build/aar/${a##*/}
  unzip -qo $a -d $d
  CP=$CP$d/classes.jar:
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
for d in build/aar/* $C src/main; do # the app's res last, to override
  n=$((n+1))
  [ ! -d $d/res ] || { aapt2 compile --dir $d/res -o build/$n.zip; R="$R -R build/$n.zip"; }
done
aapt2 link -o build/res.apk -I $L/android-all-*.jar --manifest src/main/AndroidManifest.xml \
  -A src/main/assets -A $C/assets --auto-add-overlay $R --java build/gen --extra-packages $P
rm -r build/gen/com/cyrovio
javac -d build/classes -cp $CP $(find src/*/java $C/java build/gen -name '*.java')
java ${1:+-Drobolectric.logging=stdout} -cp build/classes:src/test/resources:$CP org.junit.runner.JUnitCore com.cyrovio.mobile.g722761.MainActivityTest
