<?php
namespace Zend\Mvc\Controller\Plugin;

class Redirect
{
}
