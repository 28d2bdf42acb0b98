package br.com.bravono.host;

import android.view.View;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The start runner's view of Compose content: a composable host view's semantics nodes, found by
 * test tag or text, printed with their text, clicked and typed into through their semantics actions
 * (as an accessibility service or a test would reach them).
 */
final class ComposeNodes {

  private ComposeNodes() {
  }

  /** The root semantics node of a view that hosts compositions, or null for any other view. */
  static SemanticsNode root(View view) {
    return view instanceof ViewRootForTest
        ? ((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode() : null;
  }

  /** Prints the nodes that carry a test tag, a text or a click under the root, indented from depth. */
  static void print(SemanticsNode node, int depth) {
    SemanticsConfiguration config = node.getConfig();
    String tag = value(config, SemanticsProperties.INSTANCE.getTestTag());
    String text = text(config);
    boolean clickable = config.contains(SemanticsActions.INSTANCE.getOnClick());
    int childDepth = depth;
    if (tag != null || !text.isEmpty() || clickable) {
      StringBuilder line = new StringBuilder("  ".repeat(depth)).append("compose node");
      if (tag != null) {
        line.append(" #").append(tag);
      }
      if (!text.isEmpty()) {
        line.append(" \"").append(text).append('"');
      }
      if (clickable) {
        line.append(" (clickable)");
      }
      System.out.println(line);
      childDepth++;
    }
    for (SemanticsNode child : node.getChildren()) {
      print(child, childDepth);
    }
  }

  /** The first node under the root whose test tag or text is the name, or null. */
  static SemanticsNode find(SemanticsNode node, String name) {
    SemanticsConfiguration config = node.getConfig();
    if (name.equals(value(config, SemanticsProperties.INSTANCE.getTestTag())) || name.equals(text(config))) {
      return node;
    }
    for (SemanticsNode child : node.getChildren()) {
      SemanticsNode found = find(child, name);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Clicks the node, or its nearest ancestor that takes a click; false when none does. */
  static boolean click(SemanticsNode node) {
    for (SemanticsNode at = node; at != null; at = at.getParent()) {
      AccessibilityAction<Function0<Boolean>> onClick = value(at.getConfig(), SemanticsActions.INSTANCE.getOnClick());
      if (onClick != null && onClick.getAction() != null) {
        return onClick.getAction().invoke();
      }
    }
    return false;
  }

  /** Sets the text of the node, or of its nearest ancestor that takes text; false when none does. */
  static boolean type(SemanticsNode node, String text) {
    for (SemanticsNode at = node; at != null; at = at.getParent()) {
      AccessibilityAction<Function1<AnnotatedString, Boolean>> setText =
          value(at.getConfig(), SemanticsActions.INSTANCE.getSetText());
      if (setText != null && setText.getAction() != null) {
        return setText.getAction().invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
      }
    }
    return false;
  }

  private static String text(SemanticsConfiguration config) {
    StringBuilder text = new StringBuilder();
    AnnotatedString editable = value(config, SemanticsProperties.INSTANCE.getEditableText());
    if (editable != null) {
      text.append(editable.getText());
    }
    List<AnnotatedString> texts = value(config, SemanticsProperties.INSTANCE.getText());
    if (texts != null) {
      for (AnnotatedString part : texts) {
        text.append(text.length() > 0 ? " " : "").append(part.getText());
      }
    }
    return text.toString();
  }

  private static <T> T value(SemanticsConfiguration config, SemanticsPropertyKey<T> key) {
    return config.contains(key) ? config.get(key) : null;
  }
}
