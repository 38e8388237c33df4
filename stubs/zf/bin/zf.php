<?php
/*
 * Stand-in for the Zend Framework 1 command-line tool (bin/zf.php of a ZF1 distribution). It does
 * `show version`, `create project <path>`, `create controller <Name>` and
 * `create action <name> <Controller>` in the current folder; anything else is an error (exit 1).
 */
function fail($message)
{
    fwrite(STDERR, "An Error Has Occurred\n $message\n");
    exit(1);
}

function put($file, $text)
{
    if (file_exists($file)) {
        fail("$file already exists.");
    }
    @mkdir(dirname($file), 0777, true);
    file_put_contents($file, $text);
}

// The project folder: the nearest folder holding .zfproject.xml, from the current one upwards.
function project()
{
    for ($dir = getcwd(); !file_exists("$dir/.zfproject.xml"); $dir = dirname($dir)) {
        if ($dir == dirname($dir)) {
            fail('A project profile was not found.');
        }
    }
    return $dir;
}

// "FooBar" -> "foo-bar", the view script folder of a controller.
function scriptDir($name)
{
    return strtolower(preg_replace('/(?<=[a-z0-9])([A-Z])/', '-$1', $name));
}

function controller($name, $action = 'index')
{
    return "<?php\n\nclass {$name}Controller extends Zend_Controller_Action\n{\n\n"
        . "    public function init()\n    {\n    }\n\n"
        . "    public function {$action}Action()\n    {\n    }\n\n}\n";
}

$args = array_slice($argv, 1);
$command = implode(' ', array_slice($args, 0, 2));
if ($command == 'show version' && count($args) == 2) {
    require_once dirname(__DIR__) . '/library/Zend/Version.php';
    echo 'Zend Framework Version: ' . Zend_Version::VERSION . "\n";
} elseif ($command == 'create project' && count($args) == 3) {
    $dir = $args[2];
    echo "Creating project at $dir\n";
    put("$dir/.zfproject.xml", "<?xml version=\"1.0\"?>\n<projectProfile type=\"default\" version=\"1.12\"/>\n");
    put("$dir/application/Bootstrap.php",
        "<?php\n\nclass Bootstrap extends Zend_Application_Bootstrap_Bootstrap\n{\n\n}\n");
    put("$dir/application/configs/application.ini",
        "[production]\nbootstrap.path = APPLICATION_PATH \"/Bootstrap.php\"\nbootstrap.class = \"Bootstrap\"\n"
        . "resources.frontController.controllerDirectory = APPLICATION_PATH \"/controllers\"\n");
    put("$dir/application/controllers/IndexController.php", controller('Index'));
    put("$dir/application/controllers/ErrorController.php", controller('Error', 'error'));
    put("$dir/application/views/scripts/index/index.phtml", "<h1>Welcome to the Zend Framework!</h1>\n");
    put("$dir/application/views/scripts/error/error.phtml", "<h1>An error occurred</h1>\n");
    put("$dir/public/index.php", "<?php\n\ndefined('APPLICATION_PATH')\n"
        . "    || define('APPLICATION_PATH', realpath(dirname(__FILE__) . '/../application'));\n\n"
        . "require_once 'Zend/Application.php';\n\$application = new Zend_Application('production',\n"
        . "    APPLICATION_PATH . '/configs/application.ini');\n\$application->bootstrap()->run();\n");
} elseif ($command == 'create controller' && count($args) == 3) {
    $dir = project();
    $name = ucfirst($args[2]);
    echo "Creating a controller at $dir/application/controllers/{$name}Controller.php\n";
    put("$dir/application/controllers/{$name}Controller.php", controller($name));
    echo "Creating a view script for the index action method\n";
    put("$dir/application/views/scripts/" . scriptDir($name) . '/index.phtml', "<p>View script of $name::index</p>\n");
} elseif ($command == 'create action' && count($args) == 4) {
    $dir = project();
    $name = $args[2];
    $controller = ucfirst($args[3]);
    $file = "$dir/application/controllers/{$controller}Controller.php";
    if (!file_exists($file)) {
        fail("Controller $controller was not found.");
    }
    $source = file_get_contents($file);
    if (strpos($source, "function {$name}Action(") !== false) {
        fail("Action $name already exists in controller $controller.");
    }
    echo "Creating an action named $name inside controller at $file\n";
    $end = strrpos($source, '}');
    file_put_contents($file, substr($source, 0, $end)
        . "    public function {$name}Action()\n    {\n    }\n\n" . substr($source, $end));
    echo "Creating a view script for the $name action method\n";
    put("$dir/application/views/scripts/" . scriptDir($controller) . '/' . scriptDir($name) . '.phtml',
        "<p>View script of $controller::$name</p>\n");
} else {
    fail('Unknown command: zf ' . implode(' ', $args));
}
