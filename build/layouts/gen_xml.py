#!/usr/bin/env python3
"""Writes src/main/res/layout/<name>.xml for every layout in build/layouts/model.json (see scan.py):
the root view, then each view with an id that the code looks up, of the type it expects.
Data-binding layouts carry the tags that ViewDataBinding.mapBindings reads (layout/<name>_0 on the
root, binding_<n> on bound views without an id). Layouts an AAR already ships are not written."""
import json
import os
import re
import glob

m = json.load(open('build/layouts/model.json'))
layouts = m['layouts']
aar = set()
for f in glob.glob('target/aars/*/*/res/layout*/*.xml'):
    aar.add(os.path.basename(f)[:-4])

OUT = 'src/main/res/layout'
os.makedirs(OUT, exist_ok=True)

SIMPLE_PREFIX = ('android.widget.', 'android.webkit.')
SIMPLE_VIEW = {'android.view.View': 'View', 'android.view.ViewStub': 'ViewStub',
               'android.view.SurfaceView': 'SurfaceView', 'android.view.TextureView': 'TextureView'}
# abstract framework types: the plainest concrete subclass
CONCRETE = {'android.view.ViewGroup': 'android.widget.FrameLayout',
            'android.widget.CompoundButton': 'android.widget.CheckBox',
            'android.widget.AbsListView': 'android.widget.ListView',
            'android.widget.AdapterView': 'android.widget.ListView',
            'android.widget.AbsSeekBar': 'android.widget.SeekBar',
            'android.widget.AbsSpinner': 'android.widget.Spinner',
            'android.widget.ViewAnimator': 'android.widget.ViewFlipper',
            'androidx.constraintlayout.widget.ConstraintHelper': 'androidx.constraintlayout.widget.Barrier'}
NOT_GROUP = {'android.widget.TextView', 'android.widget.ImageView', 'android.view.View', 'android.widget.Button',
             'android.widget.EditText', 'android.widget.ImageButton', 'android.widget.CheckBox',
             'android.widget.ProgressBar', 'androidx.appcompat.widget.AppCompatTextView',
             'androidx.appcompat.widget.AppCompatImageView', 'android.widget.CheckedTextView',
             'android.widget.RadioButton', 'android.widget.Space', 'android.view.ViewStub'}


ONE_CHILD = {'ScrollView', 'HorizontalScrollView', 'NestedScrollView', 'SmartRefreshLayout'}
NO_CHILDREN = {'RecyclerView', 'ListView', 'GridView', 'ViewPager', 'ViewPager2', 'ExpandableListView'}


def tag_of(typ):
    typ = CONCRETE.get(typ, typ)
    if typ in SIMPLE_VIEW:
        return SIMPLE_VIEW[typ], None
    for pre in SIMPLE_PREFIX:
        if typ.startswith(pre) and '.' not in typ[len(pre):]:
            return typ[len(pre):], None
    parts = typ.split('.')
    # a nested class: Outer.Inner -> <view class="pkg.Outer$Inner">
    idx = [i for i, p in enumerate(parts) if p[:1].isupper()]
    if len(idx) > 1:
        return 'view', '.'.join(parts[:idx[0] + 1]) + '$' + '$'.join(parts[idx[0] + 1:])
    return typ, None


def open_tag(typ, attrs, close, indent):
    name, cls = tag_of(typ)
    a = []
    if cls:
        a.append('class="%s"' % cls)
    a += attrs
    pad = ' ' * indent
    s = pad + '<' + name
    for x in a:
        s += '\n' + pad + '    ' + x
    return s + ('/>' if close else '>'), name


NS = ['xmlns:android="http://schemas.android.com/apk/res/android"']
written = 0
for name, lay in sorted(layouts.items()):
    if name in aar or not re.match(r'^[a-z][a-z0-9_]*$', name):
        continue
    views = lay['views']
    root = lay['root']
    root_id = lay.get('root_id')
    leaf = root in NOT_GROUP or bool(root and re.search(r'(ImageView|TextView|Button|EditText)$', root))
    if leaf and views and not lay.get('data'):
        # a view that is itself the layout: it carries the one id that the code looks up
        if len(views) == 1:
            root_id = next(iter(views))
            views = {}
        else:
            root = None
    if root is None or root == 'android.view.View' and views:
        groupish = any(v['type'] in ('androidx.constraintlayout.widget.Group', 'androidx.constraintlayout.widget.Barrier',
                                     'androidx.constraintlayout.widget.Guideline') for v in views.values())
        root = 'androidx.constraintlayout.widget.ConstraintLayout' if groupish else 'android.widget.FrameLayout' \
            if not views else 'android.widget.LinearLayout'
    if not root_id and 'root' in views:
        root_id = 'root'
    if not root_id and root and root.rsplit('.', 1)[-1] in NO_CHILDREN:
        same = [k for k, v in views.items() if v['type'] == root]
        if same:
            root_id = same[0]
    rattrs = list(NS)
    if root_id:
        rattrs.append('android:id="@+id/%s"' % root_id)
        views = {k: v for k, v in views.items() if k != root_id}
    rattrs += ['android:layout_width="match_parent"', 'android:layout_height="match_parent"']
    if root == 'android.widget.LinearLayout':
        rattrs.append('android:orientation="vertical"')
    if lay.get('root_tag'):
        rattrs.append('android:tag="%s"' % lay['root_tag'])
    children = []
    incs = lay.get('includes', [])

    def include_lines(parent, indent):
        out = []
        for i in incs:
            if i['parent'] == parent:
                out.append(' ' * indent + '<include layout="@layout/%s"/>' % i['layout'])
        return out

    for vid, v in views.items():
        if v['type'] == 'include':
            children.append('    <include\n        android:id="@+id/%s"\n        layout="@layout/%s"/>' % (vid, v['include']))
            continue
        attrs = ['android:id="@+id/%s"' % vid, 'android:layout_width="wrap_content"',
                 'android:layout_height="wrap_content"']
        s, _ = open_tag(v['type'], attrs, True, 4)
        children.append(s)
    for slot, typ in sorted(lay.get('slots', {}).items(), key=lambda x: int(x[0])):
        attrs = ['android:layout_width="wrap_content"', 'android:layout_height="wrap_content"',
                 'android:tag="binding_%s"' % slot]
        inner = include_lines(int(slot), 8)
        if inner:
            s, tag = open_tag(typ, attrs, False, 4)
            children.append(s + '\n' + '\n'.join(inner) + '\n    </%s>' % tag)
        else:
            s, _ = open_tag(typ, attrs, True, 4)
            children.append(s)
    children += include_lines(0, 4)
    simple = root.rsplit('.', 1)[-1]
    if simple in NO_CHILDREN and children:
        # a list or pager root takes no views from XML; lookups that landed here belong elsewhere
        print('no children under', name, simple, len(children))
        children = []
    if simple in ONE_CHILD and len(children) > 1:
        # a scroll view holds one child, SmartRefreshLayout one content view: the views go in a column
        inner = ['    ' + line for c in children for line in c.split('\n')]
        children = ['    <LinearLayout\n        android:layout_width="match_parent"\n'
                    '        android:layout_height="wrap_content"\n        android:orientation="vertical">\n'
                    + '\n'.join(inner) + '\n    </LinearLayout>']
    head, rtag = open_tag(root, rattrs, not children, 0)
    text = '<?xml version="1.0" encoding="utf-8"?>\n' + head + '\n'
    if children:
        text += '\n'.join(children) + '\n</%s>\n' % rtag
    with open(os.path.join(OUT, name + '.xml'), 'w') as f:
        f.write(text)
    written += 1
print('layouts written', written)
