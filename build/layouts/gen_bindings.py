#!/usr/bin/env python3
"""Writes the binding classes that callers use and the tree lacks (those missing_classes() lists), in the
form the view-binding and data-binding compilers generate, and records their views in
build/layouts/model.json so that gen_xml.py puts them in the layouts.

- view binding: fields from what the callers read (callers.json), types from what they do with them
  (infer.py, TYPES below), ids from the ids the code names (else the field name in snake case);
- data-binding bases of *BindingImpl classes in the tree: the constructor follows the Impl's
  super(...) call; a field is named by its id or, for views without one, by the Impl's setTag list;
  RENAME gives the name the callers use where it differs;
- data-binding pairs that DataBinderMapperImpl instantiates and the tree lacks (base and Impl).
"""
import json
import os
import re
import sys

sys.path.insert(0, os.path.dirname(__file__))
from infer import infer  # noqa: E402

PKG_DIR = 'src/pending/java/com/solnobex/android/asmr/databinding'
m = json.load(open('build/layouts/model.json'))
c = json.load(open('build/layouts/callers.json'))
layouts, bindings = m['layouts'], m['bindings']
uses = c['uses']


def camel(name):
    parts = name.split('_')
    return parts[0] + ''.join(x[:1].upper() + x[1:] for x in parts[1:])


def snake(cls):
    s = re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', cls)
    s = re.sub(r'(?<=[A-Z])([A-Z][a-z])', r'_\1', s)
    return s.lower()


ID_NAMES = set()
for root in ('src/pending/java', 'src/main/java'):
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                for x in re.findall(r'\bR\.(?:id|Id)\.(\w+)', open(os.path.join(d, f), errors='replace').read()):
                    ID_NAMES.add(x)
CAMEL_IDS = {}
for n in ID_NAMES:
    CAMEL_IDS.setdefault(camel(n), []).append(n)


def id_for(field):
    if field in CAMEL_IDS:
        return sorted(CAMEL_IDS[field], key=lambda n: (n != snake(field), n))[0]
    return snake(field)


def layout_name(cls):
    return snake(cls[:-len('Binding')])


def missing_classes():
    out = []
    for line in open('/work/shared/analysis/OWN_MISSING.md'):
        mm = re.match(r'\| `com\.solnobex\.android\.asmr\.databinding\.(\w+)`', line)
        if mm:
            out.append(mm.group(1))
    return out


# Types that the callers' use does not settle (a project view, a library view under a minified call).
TYPES = {
    'DialogPrizeWheelBinding.wheelView': 'com.dratavan.erban.radish.signin.view.PrizeWheelView',
    'DialogPrizeWheelBinding.closeButton': 'android.widget.ImageView',
    'DialogRoomImposeBinding': None,
    'FragmentVideoHotRankingBinding.rankingTimeTabLayout': 'com.flyco.tablayout.SlidingTabLayout',
    'FragmentVideoHotRankingTimeBinding.rankingTimeTabLayout': 'com.flyco.tablayout.SlidingTabLayout',
    'LayoutPkStartBinding.defaultTime': 'android.widget.RadioButton',
    'LayoutPkStartBinding.secondTime': 'android.widget.RadioButton',
    'LayoutPkStartBinding.thirdTime': 'android.widget.RadioButton',
    'LayoutPkStartBinding.inviteMode': 'android.widget.RadioButton',
    'LayoutPkStartBinding.matchMode': 'android.widget.RadioButton',
    'LayoutPkStartBinding.startButton': 'android.widget.TextView',
    'DialogGameInviteBinding.btnAgree': 'android.widget.TextView',
    'DialogLayoutMomentMoreBinding.optionFour': 'android.widget.TextView',
    'DialogLayoutMomentMoreBinding.cancelButton': 'android.widget.TextView',
    'DialogProvinceBinding.tvCancel': 'android.widget.TextView',
    'DialogProvinceBinding.tvConfirm': 'android.widget.TextView',
    'FragmentCategoryTagItemBinding.imgPlayAll': 'android.widget.ImageView',
    'FragmentCategoryTagItemBinding.tvComplete': 'android.widget.TextView',
    'FragmentCategoryTagItemBinding.tvMultipleChoice': 'android.widget.TextView',
    'FragmentCategoryTagItemBinding.tvSort': 'android.widget.TextView',
    'DialogPkBoxOpenBinding.ivGift': 'android.widget.ImageView',
    'LayoutPkOngoingBinding.arrow': 'android.widget.ImageView',
    'LayoutPkOngoingBinding.clScore': 'androidx.constraintlayout.widget.ConstraintLayout',
    'LayoutPkOngoingBinding.rules': 'android.widget.ImageView',
    'LayoutPkOngoingBinding.weekRank': 'android.widget.TextView',
    'LayoutPkOngoingMiniBinding.clScore': 'androidx.constraintlayout.widget.ConstraintLayout',
    'LayoutPkSelfRankBinding.userHead': 'android.widget.ImageView',
    'LayoutPkSelfRankBinding.userHeadFrame': 'android.widget.ImageView',
    'LayoutPkSelfRankBinding.pkStatusIcon': 'android.widget.ImageView',
    'LayoutPkSelfRankBinding.rankEmpty': 'android.widget.TextView',
    'LayoutPkSelfRankBinding.pkTag': 'android.widget.TextView',
    'LayoutPkStartBinding.rank': 'android.widget.TextView',
    'LayoutPkStartBinding.rules': 'android.widget.ImageView',
    'DialogReceivedGiftBinding.btnClose': 'android.widget.ImageView',
    'DialogWishResultBinding.closeButton': 'android.widget.ImageView',
    'DialogWishPrizeBinding.closeButton': 'android.widget.ImageView',
    'DialogOpenRedBagBinding.closeButton': 'android.widget.ImageView',
    'DialogOpenRedBagBinding.openButton': 'android.widget.ImageView',
    'DialogFirstChargeBinding.closeButton': 'android.widget.ImageView',
    'DialogFirstChargeBinding.treasureButton': 'android.widget.ImageView',
    'DialogGameInviteBinding.btnClose': 'android.widget.ImageView',
    'DialogGameInviteBinding.btnReject': 'android.widget.TextView',
    'DialogGameInviteBinding.waitingView': 'android.widget.TextView',
    'DialogGameInviteSelectBinding.closeView': 'android.widget.ImageView',
    'DialogLoverRenewBinding.ivClose': 'android.widget.ImageView',
    'DialogLoverRenewBinding.tvOtherAnchor': 'android.widget.TextView',
    'DialogLoverRenewBinding.tvRenew': 'android.widget.TextView',
    'DialogRenewAnchorBinding.ivClose': 'android.widget.ImageView',
    'DialogRenewAnchorBinding.tvChat': 'android.widget.TextView',
    'DialogPushRemindBinding.chatButton': 'android.widget.TextView',
    'DialogPushRemindBinding.dismissButton': 'android.widget.ImageView',
    'DialogOpenRedBagBinding.allServiceTag': 'android.widget.TextView',
    'DialogPkBoxNotifyBinding.layoutContent': 'androidx.constraintlayout.widget.ConstraintLayout',
    'DialogTeamBattleSettingBinding.layoutDuration': 'android.widget.LinearLayout',
    'DialogTeamBattleSettingBinding.tvStart': 'android.widget.TextView',
    'DialogUserCenterFallingPreviewBinding.ivClose': 'android.widget.ImageView',
    'DialogWishiTypeBinding.btnConfirm': 'android.widget.TextView',
    'FragmentDialogWebBinding.groupTab': 'androidx.constraintlayout.widget.Group',
    'FragmentDialogWebBinding.ivCloseTab': 'android.widget.ImageView',
    'FragmentDialogWebBinding.llContainer': 'android.widget.LinearLayout',
    'FragmentTopicMomentContainerBinding.fillView': 'android.view.View',
    'FragmentGameRoomBinding': None,
    'LayoutPkStartBinding.contentPanel': 'androidx.constraintlayout.widget.ConstraintLayout',
    'LayoutPkStartBinding.tipsFlipper': 'com.dratavan.erban.ui.widget.marqueeview.BetterMarqueeView',
    'LayoutPkOngoingBinding.tipsFlipper': 'com.dratavan.erban.ui.widget.marqueeview.BetterMarqueeView',
    'DialogTeamBattleSettingBinding.recyclerView': 'androidx.recyclerview.widget.RecyclerView',
}

# fields read from pieces of a class that sit in other files and do not import the binding
EXTRA = {
    'LayoutPkOngoingMiniBinding': {'tvTime': ['text']},
}

# Data-binding bases whose Impl is in the tree: the name the callers use for a field of the Impl
RENAME = {
    'ActivityAudiorecordBinding': {'flRecord': 'ivRecording', 'imgBack': 'ivBack', 'tvChronometer': 'chTime',
                                   'tvState': 'tvTime'},
    'ActivityPatriarchPwdBinding': {'etPwd': 'passwordInput', 'text': 'titleText', 'tvClosePmTips': 'parentModeHint',
                                    'tvCommit': 'confirmButton', 'tvTip': 'tipsText'},
    'ActivityRoomSettingBinding': {'ivRoomInfo': 'ivRoomLock', 'labelLayout': 'layoutLabel',
                                   'layoutPwdResult': 'layoutRoomLock', 'layoutRoomInfo': 'layoutOwnerSetting',
                                   'layoutTruthOrDareOption': 'layoutNonCpSetting', 'managerLayout': 'layoutAdmin',
                                   'pwdText': 'tvPassword', 'rlPwd': 'layoutPassword',
                                   'switchAudio': 'switchAudioQuality', 'tvRoomLabel': 'tvRoomTag',
                                   'tvTipsLeaveMode': 'layoutLeaveModeTip', 'tvTipsRoomPureMode': 'layoutPureModeTip',
                                   'vsLabels': 'viewStubLabel'},
    'DialogRoomImposeBinding': {'tvConfirm': 'tvInvite', 'tvOption': 'tvFriend', 'tvMore': 'tvPwd'},
    'FragmentGameRoomBinding': {'clWaitingForMatch': 'clFastMatch', 'imgClose': 'ivCloseFastMatch',
                                'tvWaitingForMatch': 'tvFastMatch'},
    'ItemImGameBinding': {},
}

# Data-binding pairs the mapper instantiates: fields (name, type, id), variables (BR id, name, type, abstract)
NEW_DATA = {
    'DialogKeyDeficiencyBinding': {
        'root': 'android.widget.LinearLayout',
        'fields': [('message', 'android.widget.TextView', 'message'),
                   ('stvBuy', 'android.widget.TextView', 'stv_buy'),
                   ('stvClose', 'android.widget.TextView', 'stv_close')],
        'click': ['stvBuy', 'stvClose'],
    },
    'FragmentBaseWebViewBinding': {
        'root': 'android.widget.FrameLayout',
        'fields': [('btnBack', 'android.widget.ImageView', 'btn_back'),
                   ('btnClose', 'android.widget.ImageView', 'btn_close'),
                   ('btnMini', 'android.widget.ImageView', 'btn_mini'),
                   ('container', 'android.widget.FrameLayout', 'container'),
                   ('titleBar', 'android.widget.RelativeLayout', 'title_bar'),
                   ('tvTitle', 'android.widget.TextView', 'tv_title'),
                   ('webView', 'android.webkit.WebView', 'web_view')],
    },
    'FragmentCommonWebViewBinding': {
        'root': 'android.widget.FrameLayout',
        'fields': [('webView', 'android.webkit.WebView', 'web_view')],
    },
    'FragmentXrexylerviewBinding': {
        'root': 'android.widget.FrameLayout',
        'fields': [('recyclerView', 'androidx.recyclerview.widget.RecyclerView', 'recycler_view'),
                   ('swipeRefresh', 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout', 'swipe_refresh')],
    },
}

HEADER = 'package com.solnobex.android.asmr.databinding;\n\n'


def short(t):
    return t


def here(path):
    """The file where it is now: src/main/java once it compiles, else src/pending/java."""
    alt = path.replace('src/pending/java/', 'src/main/java/')
    return alt if os.path.exists(alt) else path


def write(path, text):
    path = here(path)
    with open(path, 'w') as f:
        f.write(text)


def view_binding(cls, fields, root):
    """fields: [(name, type, id)] -> the standard view-binding class."""
    lay = layout_name(cls)
    L = []
    L.append(HEADER)
    L.append('import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n\n'
             'import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n'
             'import androidx.viewbinding.ViewBinding;\nimport androidx.viewbinding.ViewBindings;\n\n'
             'import com.solnobex.android.asmr.R;\n\n')
    L.append('public final class %s implements ViewBinding {\n' % cls)
    L.append('  @NonNull\n  private final %s rootView;\n\n' % root)
    for n, t, _ in fields:
        L.append('  @NonNull\n  public final %s %s;\n\n' % (t, n))
    params = ['@NonNull %s rootView' % root] + ['@NonNull %s %s' % (t, n) for n, t, _ in fields]
    L.append('  private %s(%s) {\n' % (cls, ',\n      '.join(params)))
    L.append('    this.rootView = rootView;\n')
    for n, _, _ in fields:
        L.append('    this.%s = %s;\n' % (n, n))
    L.append('  }\n\n')
    L.append('  @Override\n  @NonNull\n  public %s getRoot() {\n    return rootView;\n  }\n\n' % root)
    L.append('  @NonNull\n  public static %s inflate(@NonNull LayoutInflater inflater) {\n'
             '    return inflate(inflater, null, false);\n  }\n\n' % cls)
    L.append('  @NonNull\n  public static %s inflate(@NonNull LayoutInflater inflater,\n'
             '      @Nullable ViewGroup parent, boolean attachToParent) {\n'
             '    View root = inflater.inflate(R.layout.%s, parent, false);\n'
             '    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n\n' % (cls, lay))
    L.append('  @NonNull\n  public static %s bind(@NonNull View rootView) {\n' % cls)
    if fields:
        L.append('    int id;\n    missingId: {\n')
        for n, t, i in fields:
            if t.endswith('Binding'):
                L.append('      id = R.id.%s;\n      View %s = ViewBindings.findChildViewById(rootView, id);\n'
                         '      if (%s == null) {\n        break missingId;\n      }\n'
                         '      %s binding_%s = %s.bind(%s);\n\n' % (i, n, n, t, n, t, n))
            else:
                L.append('      id = R.id.%s;\n      %s %s = ViewBindings.findChildViewById(rootView, id);\n'
                         '      if (%s == null) {\n        break missingId;\n      }\n\n' % (i, t, n, n))
        args = ['(%s) rootView' % root] + [('binding_' + n if t.endswith('Binding') else n) for n, t, _ in fields]
        L.append('      return new %s(%s);\n    }\n' % (cls, ', '.join(args)))
        L.append('    String missingId = rootView.getResources().getResourceName(id);\n'
                 '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));\n  }\n}\n')
    else:
        L.append('    if (rootView == null) {\n      throw new NullPointerException("rootView");\n    }\n'
                 '    return new %s((%s) rootView);\n  }\n}\n' % (cls, root))
    return ''.join(L)


def record_layout(lay, root, fields, data=False, tagged=None, root_id=None):
    l = layouts.setdefault(lay, {'root': None, 'root_id': None, 'root_tag': None, 'views': {}, 'slots': {},
                                 'includes': [], 'sources': []})
    l['root'] = root
    if root_id:
        l['root_id'] = root_id
    for n, t, i in fields:
        if i is None:
            continue
        if t.endswith('Binding'):
            inc = layout_name(t.rsplit('.', 1)[-1])
            l['views'][i] = {'type': 'include', 'src': 'binding', 'include': inc}
            layouts.setdefault(inc, {'root': None, 'root_id': None, 'root_tag': None, 'views': {}, 'slots': {},
                                     'includes': [], 'sources': []})
        elif t == 'androidx.databinding.ViewStubProxy':
            l['views'][i] = {'type': 'android.view.ViewStub', 'src': 'binding', 'include': None}
        else:
            l['views'][i] = {'type': t, 'src': 'binding', 'include': None}
    if data:
        l['data'] = True
        l['root_tag'] = 'layout/%s_0' % lay


missing = missing_classes()
made = []
import subprocess
FIRST = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', '761fc63', '--', 'src/pending/java/com/solnobex/android/asmr/databinding'],
                           capture_output=True, text=True).stdout.split())
# the commit that moved all sources to src/pending; before it they were elsewhere: compare by name
FIRST = {os.path.basename(x)[:-5] for x in FIRST} or {os.path.basename(x)[:-5] for x in subprocess.run(
    ['git', 'ls-tree', '-r', '--name-only', '761fc63'], capture_output=True, text=True).stdout.split()
    if '/databinding/' in x and x.endswith('.java')}


def existed(cls):
    return cls in FIRST

# ---------------------------------------------------------------- view bindings
for cls in missing:
    if cls.endswith('Impl') or cls in RENAME or cls in NEW_DATA:
        continue
    if existed(cls):
        continue
    impl = os.path.join(PKG_DIR, cls + 'Impl.java')
    if existed(cls + 'Impl'):
        continue
    used = dict(uses.get(cls, {}))
    for f, ctx in EXTRA.get(cls, {}).items():
        used.setdefault(f, ctx)
    fields = []
    for f in sorted(used):
        if f in ('root', 'isInitialized', 'isLateinit'):
            continue
        t = TYPES.get(cls + '.' + f) or infer(used[f])
        fields.append((f, t, id_for(f)))
    groupish = any(t.startswith('androidx.constraintlayout.widget.Group') for _, t, _ in fields)
    root = 'androidx.constraintlayout.widget.ConstraintLayout' if groupish else 'android.widget.LinearLayout'
    write(os.path.join(PKG_DIR, cls + '.java'), view_binding(cls, fields, root))
    record_layout(layout_name(cls), root, fields)
    made.append(cls)

# ---------------------------------------------------------------- data-binding bases of Impls in the tree


def resolve_in(t, path):
    txt = open(path).read()
    if '.' in t:
        return t
    mm = re.search(r'^import\s+([\w.]+\.' + re.escape(t) + r');', txt, re.M)
    if mm:
        return mm.group(1)
    if t in ('View',):
        return 'android.view.View'
    if t in ('ImageView', 'TextView', 'LinearLayout', 'RelativeLayout', 'FrameLayout', 'EditText', 'Chronometer',
             'Switch', 'CheckBox'):
        return 'android.widget.' + t
    if t in ('ViewStubProxy',):
        return 'androidx.databinding.ViewStubProxy'
    return 'com.solnobex.android.asmr.databinding.' + t if t.endswith('Binding') else t


def impl_args(path):
    txt = open(path).read()
    body = re.sub(r'//[^\n]*', '', txt)
    mm = re.search(r'super\(\s*bindingComponent\s*,\s*root\s*,\s*\d+\s*(.*?)\);', body, re.S)
    args = []
    for a in re.split(r',\s*(?![^()]*\))', mm.group(1)):
        a = a.strip()
        if not a:
            continue
        x = re.search(r'([\w.]+Binding)\.bind\(\s*\(android\.view\.View\)\s*\w+\[(\d+)\]', a)
        if x:
            args.append((resolve_in(x.group(1), path), int(x.group(2))))
            continue
        x = re.search(r'new\s+[\w.]*ViewStubProxy\(\s*\(\s*[\w.]+\s*\)\s*\w+\[(\d+)\]', a)
        if x:
            args.append(('androidx.databinding.ViewStubProxy', int(x.group(1))))
            continue
        x = re.search(r'\(\s*([\w.]+)\s*\)\s*\w+\[(\d+)\]', a)
        args.append((resolve_in(x.group(1), path), int(x.group(2))))
    ids = {}
    for x in re.finditer(r'\.put\(\s*R\.id\.(\w+)\s*,\s*(\d+)\s*\)', body):
        ids[int(x.group(2))] = x.group(1)
    tags = [t for t in re.findall(r'this\.(\w+)\.setTag\(null\)', body) if not t.startswith('mboundView')]
    setters = []
    for x in re.finditer(r'(@Override\s+)?public\s+void\s+(set\w+)\(\s*@Nullable\s+([\w.]+)\s+\w+\s*\)\s*\{\s*this\.(\w+)\s*=',
                         body):
        setters.append((bool(x.group(1)), x.group(2), resolve_in(x.group(3), path), x.group(4)))
    nmax = int(re.search(r'mapBindings\([^,]+,[^,]+,\s*(\d+)', body).group(1))
    return args, ids, tags, setters, nmax


def data_base(cls, fields, setters, lay, inflate_used):
    L = [HEADER]
    L.append('import android.view.LayoutInflater;\nimport android.view.View;\n\n'
             'import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n'
             'import androidx.databinding.Bindable;\nimport androidx.databinding.DataBindingUtil;\n'
             'import androidx.databinding.ViewDataBinding;\n\n')
    L.append('public abstract class %s extends ViewDataBinding {\n' % cls)
    for n, t, _ in fields:
        L.append('  @NonNull\n  public final %s %s;\n\n' % (t, n))
    for abstract, setter, t, fname in setters:
        L.append('  @Bindable\n  protected %s %s;\n\n' % (t, fname))
    params = ['Object _bindingComponent', 'View _root', 'int _localFieldCount'] + ['%s %s' % (t, n) for n, t, _ in fields]
    L.append('  protected %s(%s) {\n    super(_bindingComponent, _root, _localFieldCount);\n' % (cls, ', '.join(params)))
    for n, _, _ in fields:
        L.append('    this.%s = %s;\n' % (n, n))
    L.append('  }\n\n')
    for abstract, setter, t, fname in setters:
        if abstract:
            L.append('  public abstract void %s(@Nullable %s %s);\n\n' % (setter, t, fname.lstrip('m')[:1].lower() + fname.lstrip('m')[1:] if fname.startswith('m') and fname[1:2].isupper() else fname))
    if inflate_used:
        L.append('  @NonNull\n  public static %s inflate(@NonNull LayoutInflater inflater) {\n'
                 '    return inflate(inflater, DataBindingUtil.getDefaultComponent());\n  }\n\n' % cls)
        L.append('  @NonNull\n  @Deprecated\n  public static %s inflate(@NonNull LayoutInflater inflater,\n'
                 '      @Nullable Object component) {\n'
                 '    return ViewDataBinding.<%s>inflateInternal(inflater, com.solnobex.android.asmr.R.layout.%s, null, false, component);\n  }\n\n'
                 % (cls, cls, lay))
    L.append('}\n')
    return ''.join(L)


INFLATED = {'FragmentGameRoomBinding', 'FragmentRoomBlindDataModeBinding'}
impl_renames = {}
for cls in missing:
    impl = os.path.join(PKG_DIR, cls + 'Impl.java')
    if cls.endswith('Impl') or not existed(cls + 'Impl') or existed(cls):
        continue
    impl = here(impl)
    args, ids, tags, setters, nmax = impl_args(impl)
    ren = RENAME.get(cls, {})
    fields = []
    tag_iter = iter(tags)
    lay = layout_name(cls)
    for t, slot in args:
        if slot in ids:
            name, vid = camel(ids[slot]), ids[slot]
        else:
            name, vid = next(tag_iter), None
        fields.append((ren.get(name, name), t, vid, slot, name))
    write(os.path.join(PKG_DIR, cls + '.java'),
          data_base(cls, [(n, t, v) for n, t, v, _, _ in fields], setters, lay, cls in INFLATED))
    impl_renames[impl] = {old: new for new, _, _, _, old in fields if old != new}
    # layout: root from slot 0, views with ids, tagged slots
    l = layouts.setdefault(lay, {'root': None, 'root_id': None, 'root_tag': None, 'views': {}, 'slots': {},
                                 'includes': [], 'sources': []})
    l['data'] = True
    l['root_tag'] = 'layout/%s_0' % lay
    for n, t, vid, slot, _ in fields:
        if slot == 0:
            l['root'] = t
        elif vid:
            record_layout(lay, l['root'], [(n, t, vid)], data=True)
        else:
            l['slots'][str(slot)] = t
    made.append(cls)

# the Impls read the fields under the names the callers use
for impl, ren in impl_renames.items():
    impl = here(impl)
    txt = open(impl).read()
    new = txt
    for old, nw in ren.items():
        new = re.sub(r'\bthis\.' + old + r'\b', 'this.' + nw, new)
        new = re.sub(r'(?<![\w.])' + old + r'(\s*\.\s*(?:setContainingBinding|getBinding|setOnClickListener|setTag)\b)',
                     nw + r'\1', new)
        new = re.sub(r'getColorFromResource\(\s*' + old + r'\b', 'getColorFromResource(' + nw, new)
    if new != txt:
        write(impl, new)

# ---------------------------------------------------------------- data-binding pairs the mapper needs
BR_CLICK = 1


def data_impl(cls, spec):
    lay = layout_name(cls)
    fields = spec['fields']
    n = len(fields) + 1
    L = [HEADER]
    L.append('import android.util.SparseIntArray;\nimport android.view.View;\n\n'
             'import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n'
             'import androidx.databinding.DataBindingComponent;\nimport androidx.databinding.ViewDataBinding;\n\n'
             'import com.solnobex.android.asmr.R;\n\n')
    L.append('public class %sImpl extends %s {\n\n' % (cls, cls))
    L.append('  @Nullable\n  private static final ViewDataBinding.IncludedLayouts sIncludes = null;\n'
             '  @Nullable\n  private static final SparseIntArray sViewsWithIds;\n  static {\n'
             '    sViewsWithIds = new SparseIntArray();\n')
    for k, (f, t, i) in enumerate(fields):
        L.append('    sViewsWithIds.put(R.id.%s, %d);\n' % (i, k + 1))
    L.append('  }\n\n  @NonNull\n  private final %s mboundView0;\n\n' % spec['root'])
    L.append('  public %sImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {\n'
             '    this(bindingComponent, root, mapBindings(bindingComponent, root, %d, sIncludes, sViewsWithIds));\n  }\n\n'
             % (cls, n))
    args = ''.join('\n        , (%s) bindings[%d]' % (t, k + 1) for k, (f, t, i) in enumerate(fields))
    L.append('  private %sImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {\n'
             '    super(bindingComponent, root, 0%s);\n'
             '    this.mboundView0 = (%s) bindings[0];\n    this.mboundView0.setTag(null);\n'
             '    setRootTag(root);\n    invalidateAll();\n  }\n\n' % (cls, args, spec['root']))
    click = spec.get('click')
    full = '0x2L' if click else '0x1L'
    L.append('  @Override\n  public void invalidateAll() {\n    synchronized(this) {\n      mDirtyFlags = %s;\n    }\n'
             '    requestRebind();\n  }\n\n' % full)
    L.append('  @Override\n  public boolean hasPendingBindings() {\n    synchronized(this) {\n'
             '      if (mDirtyFlags != 0) {\n        return true;\n      }\n    }\n    return false;\n  }\n\n')
    if click:
        L.append('  @Override\n  public boolean setVariable(int variableId, @Nullable Object variable) {\n'
                 '    boolean variableSet = true;\n    if (%d == variableId) {\n'
                 '      setClickListener((View.OnClickListener) variable);\n    } else {\n      variableSet = false;\n    }\n'
                 '    return variableSet;\n  }\n\n' % BR_CLICK)
        L.append('  @Override\n  public void setClickListener(@Nullable View.OnClickListener clickListener) {\n'
                 '    this.mClickListener = clickListener;\n    synchronized(this) {\n      mDirtyFlags |= 0x1L;\n    }\n'
                 '    notifyPropertyChanged(%d);\n    super.requestRebind();\n  }\n\n' % BR_CLICK)
    else:
        L.append('  @Override\n  public boolean setVariable(int variableId, @Nullable Object variable) {\n'
                 '    return false;\n  }\n\n')
    L.append('  @Override\n  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n'
             '    return false;\n  }\n\n')
    L.append('  @Override\n  protected void executeBindings() {\n    long dirtyFlags = 0;\n    synchronized(this) {\n'
             '      dirtyFlags = mDirtyFlags;\n      mDirtyFlags = 0;\n    }\n')
    if click:
        L.append('    View.OnClickListener clickListener = mClickListener;\n    if ((dirtyFlags & 0x3L) != 0) {\n')
        for f in click:
            L.append('      this.%s.setOnClickListener(clickListener);\n' % f)
        L.append('    }\n')
    L.append('  }\n\n  private long mDirtyFlags = 0xffffffffffffffffL;\n}\n')
    return ''.join(L)


for cls, spec in NEW_DATA.items():
    base = os.path.join(PKG_DIR, cls + '.java')
    if not existed(cls):
        setters = [(True, 'setClickListener', 'android.view.View.OnClickListener', 'mClickListener')] if spec.get('click') else []
        write(base, data_base(cls, spec['fields'], setters, layout_name(cls), False))
        made.append(cls)
    impl = os.path.join(PKG_DIR, cls + 'Impl.java')
    if not existed(cls + 'Impl'):
        write(impl, data_impl(cls, spec))
        made.append(cls + 'Impl')
    record_layout(layout_name(cls), spec['root'], spec['fields'], data=True)

# FragmentAvRoomGameBindingImpl is written by hand; its layout from the ids it maps
l = layouts.setdefault('fragment_av_room_game', {'root': None, 'root_id': None, 'root_tag': None, 'views': {},
                                                 'slots': {}, 'includes': [], 'sources': []})
impl = open(here(os.path.join(PKG_DIR, 'FragmentAvRoomGameBindingImpl.java'))).read()
types = {int(k): t for t, k in re.findall(r'\(([\w.]+)\)\s*bindings\[(\d+)\]', impl)}
for vid, k in re.findall(r'sViewsWithIds\.put\(R\.id\.(\w+),\s*(\d+)\)', impl):
    l['views'][vid] = {'type': types.get(int(k), 'android.view.View'), 'src': 'impl', 'include': None}
l['root'] = types[0]
l['data'] = True
l['root_tag'] = 'layout/fragment_av_room_game_0'

json.dump(m, open('build/layouts/model.json', 'w'), indent=1, sort_keys=True)
print('written', len(made), made, file=sys.stderr)
