/*
 * Maps helper names, as written in view scripts, to the fully qualified PHP class names of those
 * helpers. getHelpers merges the helpers configured through the service manager for the given
 * source module with a fixed table of framework helpers, and that table is then passed through the
 * plugin manager step. Completion reads every entry of the result, while hyperlink lookup reads
 * one key, lowercased. Keys in the fixed table are lowercase so that they match those lowercased
 * lookups.
 */
package org.weldevex.php.framework.ui.zf2.viewhelpers;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.dltk.core.ISourceModule;
import org.weldevex.php.framework.ui.zf2.ZF2ServiceManager;
import org.weldevex.php.framework.ui.zf2.controllerplugins.ControllerPluginsIndex;

@SuppressWarnings("restriction")
public class HelpersIndex {

	/**
	 * Builds a fresh map on every call, so callers may change it. Module entries go in first and
	 * the predefined table second, so where both define a key, such as a module registering "url",
	 * the predefined class replaces the module's.
	 */
	public static Map<String, String> getHelpers(ISourceModule sourceModule) {
		Map<String, String> result = new HashMap<String, String>();

		result.putAll(findModuleHelpers(sourceModule));
		result.putAll(getZF2PredefinedHelpers());

		return result;
	}

	/**
	 * Rebuilt on each call rather than cached. Values use a single backslash as namespace
	 * separator with no leading one, matching the names getFullyQualifiedName returns with a
	 * backslash separator in HelperHyperlinksFinder.
	 */
	public static Map<String, String> getZF2PredefinedHelpers() {
		Map<String, String> map = new HashMap<String, String>();

		// Form Helpers
		map.put("form", "Zend\\Form\\View\\Helper\\Form");
		map.put("formbutton", "Zend\\Form\\View\\Helper\\FormButton");
		map.put("formcaptcha", "Zend\\Form\\View\\Helper\\FormCaptcha");
		// Each captcha helper is reachable under two keys, with and without the "form" prefix, and
		// both keys name the same class.
		map.put("captchadumb", "Zend\\Form\\View\\Helper\\Captcha\\Dumb");
		map.put("formcaptchadumb", "Zend\\Form\\View\\Helper\\Captcha\\Dumb");
		map.put("captchafiglet", "Zend\\Form\\View\\Helper\\Captcha\\Figlet");
		map.put("formcaptchafiglet", "Zend\\Form\\View\\Helper\\Captcha\\Figlet");
		map.put("captchaimage", "Zend\\Form\\View\\Helper\\Captcha\\Image");
		map.put("formcaptchaimage", "Zend\\Form\\View\\Helper\\Captcha\\Image");
		map.put("captcharecaptcha", "Zend\\Form\\View\\Helper\\Captcha\\ReCaptcha");
		map.put("formcaptcharecaptcha", "Zend\\Form\\View\\Helper\\Captcha\\ReCaptcha");
		map.put("formcheckbox", "Zend\\Form\\View\\Helper\\FormCheckbox");
		map.put("formcollection", "Zend\\Form\\View\\Helper\\FormCollection");
		map.put("formcolor", "Zend\\Form\\View\\Helper\\FormColor");
		map.put("formdate", "Zend\\Form\\View\\Helper\\FormDate");
		map.put("formdatetime", "Zend\\Form\\View\\Helper\\FormDateTime");
		map.put("formdatetimelocal", "Zend\\Form\\View\\Helper\\FormDateTimeLocal");
		map.put("formelement", "Zend\\Form\\View\\Helper\\FormElement");
		map.put("formelementerrors", "Zend\\Form\\View\\Helper\\FormElementErrors");
		map.put("formemail", "Zend\\Form\\View\\Helper\\FormEmail");
		map.put("formfile", "Zend\\Form\\View\\Helper\\FormFile");
		map.put("formhidden", "Zend\\Form\\View\\Helper\\FormHidden");
		map.put("formimage", "Zend\\Form\\View\\Helper\\FormImage");
		map.put("forminput", "Zend\\Form\\View\\Helper\\FormInput");
		map.put("formlabel", "Zend\\Form\\View\\Helper\\FormLabel");
		map.put("formmonth", "Zend\\Form\\View\\Helper\\FormMonth");
		map.put("formmulticheckbox", "Zend\\Form\\View\\Helper\\FormMultiCheckbox");
		map.put("formnumber", "Zend\\Form\\View\\Helper\\FormNumber");
		map.put("formpassword", "Zend\\Form\\View\\Helper\\FormPassword");
		map.put("formradio", "Zend\\Form\\View\\Helper\\FormRadio");
		map.put("formrange", "Zend\\Form\\View\\Helper\\FormRange");
		map.put("formreset", "Zend\\Form\\View\\Helper\\FormReset");
		// The underscore spellings are extra aliases of formreset and formrow, so either name in a
		// template resolves to the same class.
		map.put("form_reset", "Zend\\Form\\View\\Helper\\FormReset");
		map.put("formrow", "Zend\\Form\\View\\Helper\\FormRow");
		map.put("form_row", "Zend\\Form\\View\\Helper\\FormRow");
		map.put("formsearch", "Zend\\Form\\View\\Helper\\FormSearch");
		map.put("formselect", "Zend\\Form\\View\\Helper\\FormSelect");
		map.put("formsubmit", "Zend\\Form\\View\\Helper\\FormSubmit");
		map.put("formtel", "Zend\\Form\\View\\Helper\\FormTel");
		map.put("formtext", "Zend\\Form\\View\\Helper\\FormText");
		map.put("formtextarea", "Zend\\Form\\View\\Helper\\FormTextarea");
		map.put("formtime", "Zend\\Form\\View\\Helper\\FormTime");
		map.put("formurl", "Zend\\Form\\View\\Helper\\FormUrl");
		map.put("formweek", "Zend\\Form\\View\\Helper\\FormWeek");

		// Mostly used view helpers predefined
		map.put("doctype", "Zend\\View\\Helper\\Doctype");
		map.put("basepath", "Zend\\View\\Helper\\BasePath");
		map.put("url", "Zend\\View\\Helper\\Url");

		map.put("cycle", "Zend\\View\\Helper\\Cycle");
		map.put("declarevars", "Zend\\View\\Helper\\DeclareVars");
		map.put("escapehtml", "Zend\\View\\Helper\\EscapeHtml");
		map.put("escapehtmlattr", "Zend\\View\\Helper\\EscapeHtmlAttr");
		map.put("escapejs", "Zend\\View\\Helper\\EscapeJs");
		map.put("escapecss", "Zend\\View\\Helper\\EscapeCss");
		map.put("escapeurl", "Zend\\View\\Helper\\EscapeUrl");
		map.put("gravatar", "Zend\\View\\Helper\\Gravatar");
		map.put("headlink", "Zend\\View\\Helper\\HeadLink");
		map.put("headmeta", "Zend\\View\\Helper\\HeadMeta");
		map.put("headscript", "Zend\\View\\Helper\\HeadScript");
		map.put("headstyle", "Zend\\View\\Helper\\HeadStyle");
		map.put("headtitle", "Zend\\View\\Helper\\HeadTitle");
		map.put("htmlflash", "Zend\\View\\Helper\\HtmlFlash");
		map.put("htmllist", "Zend\\View\\Helper\\HtmlList");
		map.put("htmlobject", "Zend\\View\\Helper\\HtmlObject");
		map.put("htmlpage", "Zend\\View\\Helper\\HtmlPage");
		map.put("htmlquicktime", "Zend\\View\\Helper\\HtmlQuicktime");
		map.put("inlinescript", "Zend\\View\\Helper\\InlineScript");
		map.put("json", "Zend\\View\\Helper\\Json");
		map.put("layout", "Zend\\View\\Helper\\Layout");
		map.put("paginationcontrol", "Zend\\View\\Helper\\PaginationControl");
		map.put("partialloop", "Zend\\View\\Helper\\PartialLoop");
		map.put("partial", "Zend\\View\\Helper\\Partial");
		map.put("placeholder", "Zend\\View\\Helper\\Placeholder");
		map.put("renderchildmodel", "Zend\\View\\Helper\\RenderChildModel");
		map.put("rendertoplaceholder", "Zend\\View\\Helper\\RenderToPlaceholder");
		map.put("serverurl", "Zend\\View\\Helper\\ServerUrl");
		map.put("viewmodel", "Zend\\View\\Helper\\ViewModel");
		// The two translation helpers live in the I18n namespace rather than the View one.
		map.put("translate", "Zend\\I18n\\View\\Helper\\Translate");
		map.put("translateplural", "Zend\\I18n\\View\\Helper\\TranslatePlural");

		// Helpers registered in plugin managers
		ControllerPluginsIndex.addHelpersFromPluginManager(map);
		// The plugin manager step runs last, so if it puts a key that is already in the table, its
		// value is the one returned.
		return map;
	}

	/**
	 * Delegates to the service manager lookup for the "view_helpers" key, scoped by the given
	 * source module. Its result is copied into the getHelpers map, where the predefined table then
	 * overrides any shared keys.
	 */
	public static Map<String, String> findModuleHelpers(ISourceModule sourceModule) {
		return ZF2ServiceManager.findServiceManagerInvokables("view_helpers", sourceModule);
	}

}
