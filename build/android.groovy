// Build script run by gmavenplus in generate-sources: puts each resolved AAR's classes.jar on the class path,
// jetifies the AARs that still use android.support.*, links the resources with Debian's aapt, writes the R
// classes and hands the resource APK to Robolectric through test_config.properties.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
import javax.tools.ToolProvider

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def stamp = 'normalise-v2'
def jetify = ['refresh-layout-kernel', 'library'] as Set   // SmartRefreshLayout and datetimepicker
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
handler.language = 'java'

def unzip = { File zip, File dir ->
  new ZipFile(zip).withCloseable { z ->
    z.entries().each { e ->
      File f = new File(dir, e.name)
      if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); f.withOutputStream { it << z.getInputStream(e) } }
    }
  }
}
// aapt v1 reads neither aapt2's short forms nor framework attributes newer than API 29
def normalise = { File res ->
  res.eachFileRecurse { f ->
    if (!f.name.endsWith('.xml')) return
    String t = f.getText('UTF-8')
    String n = t
    if (f.parentFile.name.startsWith('values')) {
      n = n.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
           .replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
           .replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
           .replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
           .replaceAll(/<item type="id" name="([^"]+)">false<\/item>/, '<item type="id" name="$1"/>')
    } else {
      n = n.replaceAll(/="@id\//, '="@+id/')
    }
    if (n != t) f.write(n, 'UTF-8')
  }
}
def jetifier = null
def jetified = { File aar ->
  if (jetifier == null) {
    def cfg = com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig()
    def companion = com.android.tools.build.jetifier.processor.Processor.getField('Companion').get(null)
    jetifier = companion.createProcessor3(cfg, false, false, true, false, false, (String) null)
  }
  File out = new File(target, "jetified/${aar.name}")
  out.parentFile.mkdirs()
  jetifier.transform2([new com.android.tools.build.jetifier.processor.FileMapping(aar, out)] as Set, true, false)
  out
}

def extraJars = []
def resDirs = []
def libRtxt = [:]
project.artifacts.findAll { it.type == 'aar' && it.file?.name?.endsWith('.aar') }.each { a ->
  File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.version}")
  File marker = new File(dir, '.unpacked')
  if (!marker.isFile() || marker.text != stamp) {
    dir.deleteDir(); dir.mkdirs()
    unzip(a.artifactId in jetify ? jetified(a.file) : a.file, dir)
    File res = new File(dir, 'res')
    if (res.isDirectory()) normalise(res)
    marker.text = stamp
  }
  File classes = new File(dir, 'classes.jar')
  if (classes.isFile()) { a.file = classes; a.artifactHandler = handler }
  (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }.each { j ->
    def x = new DefaultArtifact(a.groupId, a.artifactId, a.version, a.scope, 'jar', 'libs-' + (j.name - '.jar'), handler)
    x.file = j
    extraJars << x
  }
  if (a.scope != 'test') {
    File res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    def m = new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/
    if (m.find()) libRtxt[m.group(1)] = new File(dir, 'R.txt')
  }
}

// aapt: the app's resources first, then each library's, linked against Debian's API 29 framework
File rSrc = new File(target, 'generated-sources/r')
rSrc.deleteDir(); rSrc.mkdirs()
File apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', rSrc.path, '-F', apk.path, '--output-text-symbols', target.path]
[new File(base, 'src/main/res'), new File(base, 'stubs/res')].findAll { it.isDirectory() }.each { cmd += ['-S', it.path] }
resDirs.each { cmd += ['-S', it.path] }
File assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
new File(target, 'aapt-command.txt').text = cmd.join(' ')
def p = cmd.execute()
def err = new StringBuffer()
p.consumeProcessErrorStream(err)
p.inputStream.text
if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

// R classes: one with every symbol for each package that the code reaches app resources through,
// and for each library package one with the symbols of its own R.txt
String appPkg = (new File(base, 'src/main/AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
File appR = new File(rSrc, appPkg.replace('.', '/') + '/R.java')
String appRText = appR.getText('UTF-8')
def symbols = [:]
new File(target, 'R.txt').eachLine { l ->
  def f = l.split(' ', 4)
  if (f.length == 4) symbols[f[1] + ' ' + f[2]] = l
}
def writeR = { String pkg, Collection<String> lines ->
  def byType = new TreeMap()
  lines.each { l -> def f = l.split(' ', 4); byType.computeIfAbsent(f[1]) { [] } << f }
  StringBuilder sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
  byType.each { type, fs ->
    sb << "  public static final class ${type} {\n"
    fs.each { f -> sb << (f[0] == 'int[]' ? "    public static final int[] ${f[2]} = ${f[3]};\n" : "    public static final int ${f[2]} = ${f[3]};\n") }
    sb << "  }\n"
  }
  sb << "}\n"
  File out = new File(rSrc, pkg.replace('.', '/') + '/R.java')
  out.parentFile.mkdirs()
  out.write(sb.toString(), 'UTF-8')
}
def full = (project.properties['android.rPackages'] ?: '').split(/[\s,]+/).findAll { it }
full.findAll { it != appPkg }.each { pkg ->
  File out = new File(rSrc, pkg.replace('.', '/') + '/R.java')
  out.parentFile.mkdirs()
  out.write(appRText.replaceFirst(/package\s+[\w.]+;/, "package ${pkg};"), 'UTF-8')
}
libRtxt.each { pkg, File rtxt ->
  if (pkg == appPkg || pkg in full) return
  if (rtxt.isFile()) {
    writeR(pkg, rtxt.readLines().collect { l -> def f = l.split(' ', 4); f.length == 4 ? symbols[f[1] + ' ' + f[2]] : null }.findAll { it })
  } else {
    File out = new File(rSrc, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.write(appRText.replaceFirst(/package\s+[\w.]+;/, "package ${pkg};"), 'UTF-8')
  }
}

// The R classes are compiled here once, so that kotlinc and javac read them as classes, not as sources
File rClasses = new File(target, 'r-classes')
rClasses.deleteDir(); rClasses.mkdirs()
def rFiles = []
rSrc.eachFileRecurse { if (it.name.endsWith('.java')) rFiles << it.path }
def javac = ToolProvider.getSystemJavaCompiler()
if (javac.run(null, null, null, ['-nowarn', '-encoding', 'UTF-8', '-d', rClasses.path] + rFiles as String[]) != 0) throw new RuntimeException('R classes do not compile')
def rArtifact = new DefaultArtifact(project.groupId, project.artifactId + '-r', project.version, 'compile', 'jar', 'r', handler)
rArtifact.file = rClasses
extraJars << rArtifact

Set all = new LinkedHashSet(project.artifacts)
all.addAll(extraJars)
project.resolvedArtifacts = all

// Robolectric: the resource APK (manifest, resources and assets are in it)
File cfgDir = new File(target, 'generated-test-resources/robolectric')
File cfg = new File(cfgDir, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_resource_apk=${apk.path}\nandroid_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}\nandroid_custom_package=${appPkg}\n"
def r = new org.apache.maven.model.Resource()
r.directory = cfgDir.path
project.addTestResource(r)
new File(target, 'classpath.txt').text = all.findAll { it.scope != 'test' && it.artifactHandler.addedToClasspath && it.file }.collect { it.file.path }.join(File.pathSeparator)
